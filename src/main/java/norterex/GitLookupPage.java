package norterex;

import javax.swing.JTextArea;

/**
 * Tells what the lookup of git (GitLookupTask) found.
 */
final class GitLookupPage extends WorkerPage {
    GitLookupPage(TaskRunner taskRunner, TaskContext context) {
        super("Git", text("Looking for a Git installation...", 500));
    }

    void report(String text) {
        ((JTextArea) getComponent()).setText(text);
    }
}
