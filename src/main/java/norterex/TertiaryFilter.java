package norterex;

/**
 * The tertiary part of FilterFactory's filter.
 */
final class TertiaryFilter extends WidthGroup {
}
