package norterex;

/**
 * Owner of a FixedWidthPanel.
 */
abstract class Host {
}
