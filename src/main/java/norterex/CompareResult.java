package norterex;

/**
 * What a compare came to.
 */
abstract class CompareResult {
}
