package norterex;

/**
 * The texts that tell what a dialog is for.
 */
final class HelpTopics {
    private HelpTopics() {
    }

    static String getAddComparatorTopic() {
        return "The program compares the files whose names match the pattern with the command, %1 and %2 standing for the files.";
    }

    static String getEditComparatorTopic() {
        return getAddComparatorTopic();
    }
}
