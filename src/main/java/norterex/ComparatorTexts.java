package norterex;

/**
 * Texts of the external file comparators.
 */
final class ComparatorTexts {
    private ComparatorTexts() {
    }

    static String getAddText() {
        return "Add...";
    }

    static String getComparatorsLabel() {
        return "External file comparators, tried in this order:";
    }
}
