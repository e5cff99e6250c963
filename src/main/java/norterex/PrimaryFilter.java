package norterex;

/**
 * The primary part of FilterFactory's filter.
 */
final class PrimaryFilter extends WidthGroup {
}
