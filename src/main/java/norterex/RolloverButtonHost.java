package norterex;

/**
 * Outer class of RolloverMouseListener.
 */
abstract class RolloverButtonHost {
}
