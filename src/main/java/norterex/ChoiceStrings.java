/*
 * Fixed English texts for the unstage choice: title, prompt, the two options (reset to HEAD in the
 * Index, or remove from the Index) and the message shown when conflicts stop all unstaging.
 */
package norterex;

/**
 * Texts of the question how the staged changes of files are unstaged.
 */
final class ChoiceStrings {
    private ChoiceStrings() {
    }

    static String getChoiceTitle() {
        return "Unstage";
    }

    static String getChoicePrompt() {
        return "Choose how the staged changes of these files shall be unstaged.";
    }

    static String getChoiceFirst() {
        return "Reset them to their HEAD state in the Index";
    }

    static String getChoiceSecond() {
        return "Remove the files from the Index (they become untracked)";
    }

    static String getNoChangesMessage() {
        return "Nothing has been unstaged, because the selection contains files with conflicts.";
    }
}
