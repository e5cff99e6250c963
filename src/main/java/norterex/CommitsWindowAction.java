package norterex;

import javax.swing.JComponent;

/**
 * Shows the commits of the log window and puts the focus there.
 */
final class CommitsWindowAction extends AppAction {
    private final JComponent commits;
    private final LogViewLayout layout;

    CommitsWindowAction(JComponent commits, LogViewLayout layout) {
        this.commits = commits;
        this.layout = layout;
    }

    @Override
    public void perform() {
        layout.showCommits();
        commits.requestFocusInWindow();
    }
}
