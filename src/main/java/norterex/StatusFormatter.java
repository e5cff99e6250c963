package norterex;

/**
 * Tells the version server how the check came about: by hand, or automatically after the result
 * of the last check.
 */
interface StatusFormatter {
    String formatStatus(boolean manual, CheckStatus status);
}
