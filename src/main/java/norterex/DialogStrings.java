/*
 * Fixed texts for the empty case of Apply Stash, for the Drop Stashes chooser and for its
 * confirmation.
 */
package norterex;

/**
 * Texts of the stash dialogs.
 */
final class DialogStrings {
    private DialogStrings() {
    }

    /**
     * The next three serve Apply Stash when there is nothing to apply.
     */
    public static String getEmptyStashTitle() {
        return "Apply Stash";
    }

    public static String getEmptyStashMessage() {
        return "There are no stashes to apply.";
    }

    public static String getEmptyStashHint() {
        return "Save Stash puts the local changes of a working tree onto the stash.";
    }

    public static String getTitle() {
        return "Drop Stashes";
    }

    public static String getHint() {
        return "Choose the stashes to drop.";
    }

    public static String getOkLabel() {
        return "Drop";
    }

    public static String getCancelLabel() {
        // Taken from DialogTexts so it matches the Cancel label of DialogButtons.
        return DialogTexts.getCancelLabel();
    }

    public static String getNoSelectionMessage() {
        return "Please choose at least one stash.";
    }

    /**
     * The confirmation repeats the dialog's title, and its yes button repeats the OK label.
     */
    public static String getConfirmTitle() {
        return "Drop Stashes";
    }

    public static String getConfirmMessage() {
        return "Do you really want to drop the chosen stashes? Their changes are lost.";
    }

    public static String getConfirmYes() {
        return "Drop";
    }
}
