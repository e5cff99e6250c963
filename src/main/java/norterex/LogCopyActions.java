/*
 * One action class serves four copy commands. The kind set by each factory method decides both the
 * enabled check and the text put on the clipboard. Commit kinds read the selected commits from the
 * context, and file kinds read its selected file.
 */
package norterex;

/**
 * Copy the messages or ids of the selected commits, or the name or relative path of the selected
 * file of the commit, to the clipboard.
 */
final class LogCopyActions extends AppAction {
    /**
     * Kind codes; each factory passes exactly one of them.
     */
    private static final int MESSAGE = 0;
    private static final int SHA = 1;
    private static final int NAME = 2;
    private static final int RELATIVE_PATH = 3;

    private final EventSource context;
    private final int kind;

    static AppAction copyMessage(EventSource context) {
        return new LogCopyActions(context, MESSAGE);
    }

    static AppAction copySha(EventSource context) {
        return new LogCopyActions(context, SHA);
    }

    static AppAction copyName(EventSource context) {
        return new LogCopyActions(context, NAME);
    }

    static AppAction copyRelativePath(EventSource context) {
        return new LogCopyActions(context, RELATIVE_PATH);
    }

    private LogCopyActions(EventSource context, int kind) {
        this.context = context;
        this.kind = kind;
        context.addListener(this);
    }

    @Override
    protected boolean isEnabled() {
        // File kinds need a selected file, and commit kinds need at least one selected commit.
        if (kind == NAME || kind == RELATIVE_PATH) {
            return super.isEnabled() && context.getSelectedFile() != null;
        }
        return super.isEnabled() && !context.getSelectedCommits().isEmpty();
    }

    @Override
    public void perform() {
        StringBuilder sb = new StringBuilder();
        if (kind == NAME || kind == RELATIVE_PATH) {
            FileNode path = context.getSelectedFile().getPath();
            // NAME copies only the file name; RELATIVE_PATH copies the display form of the full
            // path.
            sb.append(kind == NAME ? path.getName() : PathUtil.getDisplayName(path.getPath()));
        }
        else {
            // Each entry whose commit is not null adds one line, with newlines only between lines.
            // Three selected entries, one without a commit, give two lines.
            for (Object entry : context.getSelectedCommits()) {
                CommitNode commit = ((LogEntry) entry).getCommit();
                if (commit != null) {
                    if (sb.length() > 0) {
                        sb.append('\n');
                    }
                    // SHA copies the commit's name; MESSAGE copies the trimmed message, which
                    // keeps its inner line breaks.
                    sb.append(kind == SHA ? commit.getCommit().getName() : commit.getInfo().getCommitMessage().trim());
                }
            }
        }
        // If no selected entry has a commit, an empty string is copied.
        UiUtil.copyToClipboard(sb.toString());
    }
}
