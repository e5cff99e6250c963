package norterex;

/**
 * Passes the lines of a git command on to the session. Error lines that a progress matcher takes
 * become progress; the first failure line a subclass recognizes becomes the error message.
 */
public class GitOutputHandler implements Monitor {
    private final Monitor session;
    private final ProgressPrefixMatcher[] progressMatchers;
    private final StringBuffer errors = new StringBuffer();
    private String failure;

    public GitOutputHandler(Monitor session, ProgressPrefixMatcher[] progressMatchers) {
        this.session = session;
        this.progressMatchers = progressMatchers;
    }

    protected boolean isFailureLine(String line) {
        return false;
    }

    public synchronized void handleOutput(String line) {
        session.handleOutput(line);
    }

    public synchronized void handleError(String line) {
        for (int i = 0; i < progressMatchers.length; i++) {
            if (progressMatchers[i].matchAndApply(line)) {
                return;
            }
        }
        if (failure == null && isFailureLine(line)) {
            failure = line.trim();
        }
        errors.append(line).append('\n');
        session.handleError(line);
    }

    /**
     * The message to fail the command with, or null when the exit code alone decides.
     */
    public String getMessage(int exitCode) {
        return failure;
    }

    /** The error output without progress lines, or null if there was none. */
    synchronized String getErrors() {
        return errors.length() == 0 ? null : errors.toString();
    }
}
