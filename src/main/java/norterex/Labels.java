/*
 * Fixed texts for the action that removes a saved filter text.
 */
package norterex;

/**
 * Texts of actions.
 */
final class Labels {
    private Labels() {
    }

    static String removeName() {
        return "Remove Filter";
    }

    static String removeDescription() {
        return "Remove the filter text from the saved ones.";
    }
}
