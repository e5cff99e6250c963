package norterex;

/**
 * Texts shown to the user. The program speaks English only, so a text is its own translation.
 */
final class Messages {
    private Messages() {
    }

    static String rangeMessage(String name, String min, String max) {
        return "The value of '" + name + "' must be in the range from " + min + " to " + max + ".";
    }

    static String invalidNumber(String name) {
        return "The value of '" + name + "' is not a valid number.";
    }

    static String required(String name) {
        return "Please enter a value for '" + name + "'.";
    }

    static String getCloseLabel() {
        return "Close";
    }

    static String translate(String text) {
        return text;
    }

    // the log window's Cherry-Pick of a commit, or of one file of it
    static String title() {
        return "Cherry-Pick";
    }

    static String titleFor(String name) {
        return "Cherry-Pick " + name;
    }

    static String question() {
        return "Apply the selected commit to the current branch?";
    }

    static String option() {
        return "Note the commit in the message: (cherry picked from commit ...)";
    }

    static String entryQuestion() {
        return "Apply the changes of the selected file of this commit to the working tree?";
    }

    static String entryOption() {
        return "Stage the changes";
    }
}
