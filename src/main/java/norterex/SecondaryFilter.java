package norterex;

/**
 * The secondary part of FilterFactory's filter.
 */
final class SecondaryFilter extends WidthGroup {
}
