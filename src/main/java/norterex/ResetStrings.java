/*
 * Fixed English texts for the reset command: name, label, the title derived from the name, a
 * general description, one description each for the mixed, soft, hard and merge modes, and the
 * dialog's title and message.
 */
package norterex;

public final class ResetStrings {

    public static String getTitle() {
        // The title is derived from the name through UiTexts.menuLabel.
        return UiTexts.menuLabel(getName());
    }

    public static String getName() {
        return "Reset";
    }

    public static String getDescription() {
        return "Reset current HEAD to another commit.";
    }

    /**
     * The label has the same text as the name but is returned separately.
     */
    public static String getLabel() {
        return "Reset";
    }

    public static String getMixedDescription() {
        return "Reset the index but not the working tree ('mixed')";
    }

    public static String getSoftDescription() {
        return "Do not touch the index file nor the working tree at all ('soft')";
    }

    public static String getHardDescription() {
        return "Match the working tree and index to that of the tree being switched to ('hard')";
    }

    public static String getMergeDescription() {
        return "Resets the index to match the tree recorded by the named commit ('merge')";
    }

    public static String getDialogTitle() {
        return "Reset to a commit";
    }

    public static String getDialogMessage() {
        return "Select a commit to reset the working tree and Index to.";
    }
}
