/*
 * Holds the fixed menu names and tooltips of the two compare options, which the compare window
 * gives its whitespace and case toggle actions.
 */
package norterex;

/**
 * Texts of the compare options.
 */
final class CompareTexts {
    private CompareTexts() {
    }

    static String ignoreWhitespaceName() {
        return "Ignore Whitespaces";
    }

    static String ignoreWhitespaceDescription() {
        return "Show lines that differ only in whitespace as unchanged.";
    }

    static String ignoreCaseName() {
        return "Ignore Case Change";
    }

    static String ignoreCaseDescription() {
        return "Show lines that differ only in case as unchanged.";
    }
}
