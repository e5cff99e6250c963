/*
 * Holds the fixed English strings of the Fetch/Pull action: its window title, the message and
 * details shown when no origin exists, and the captions of its four choices.
 */
package norterex;

/**
 * Texts of Fetch/Pull.
 */
public final class FetchTexts {
    /**
     * Private, so the class is used only through its static getters.
     */
    private FetchTexts() {
    }

    public static String getFetchTitle() {
        return "Fetch/Pull";
    }

    public static String getNoOriginsMessage() {
        return "No origin was found.";
    }

    public static String getNoOriginsDetails() {
        return "The working tree has no remote repository to fetch from.";
    }

    public static String getFetchOnlyCaption() {
        return "Fetch";
    }

    public static String getMergeCaption() {
        return "Pull (Merge without Commit)";
    }

    public static String getMergeCommitCaption() {
        return "Pull (Merge)";
    }

    public static String getRebaseCaption() {
        return "Pull (Rebase)";
    }
}
