/*
 * Fixed English texts for the clone wizard's page: the labels of its two choices of source (a URL
 * or a local repository) and of their fields, and the title and message shown for each kind of
 * invalid input.
 */
package norterex;

/**
 * Texts of the clone wizard.
 */
final class CloneTexts {
    /**
     * No instances; every text comes from a static getter.
     */
    private CloneTexts() {
    }

    public static String getUrlOptionLabel() {
        return "Repository at URL";
    }

    public static String getLocalOptionLabel() {
        return "Local repository";
    }

    public static String getUrlLabel() {
        return "URL";
    }

    public static String getDirectoryLabel() {
        return "Directory";
    }

    public static String getInvalidUrlTitle() {
        return "Please enter a valid repository URL.";
    }

    public static String getInvalidUrlMessage() {
        // Names the accepted forms: an ssh URL, the scp-like user@server:path form, or a plain
        // repository path.
        return "A URL like ssh://user@server:port/path-to-repository, user@server:path-to-repository or the path of a repository.";
    }

    public static String getInvalidDirectoryTitle() {
        return "Please choose a local repository.";
    }

    public static String getInvalidDirectoryMessage() {
        return "The directory must be the top folder of a Git repository.";
    }
}
