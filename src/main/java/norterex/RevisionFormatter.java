package norterex;

/**
 * Shows commit ids as the user reads them: abbreviated.
 */
final class RevisionFormatter {
    private RevisionFormatter() {
    }

    static String format(CommitId commit, Formats formats) {
        return commit.getName().substring(0, 7);
    }
}
