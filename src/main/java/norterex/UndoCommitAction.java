/*
 * Undoes the selected repository's last commit: it reads HEAD, refuses a commit without a parent,
 * asks for confirmation with the commit's message, then queues the undo task and puts the message
 * it reports into the repository's commit client.
 */
package norterex;

import java.io.IOException;
import java.util.function.Consumer;

/**
 * Undoes the last commit of the selected repository: HEAD goes back to its parent, the changes
 * of the commit stay staged and its message is the one the next commit dialog starts with.
 */
final class UndoCommitAction extends SelectionCommand {
    private final ActionFactory services;

    UndoCommitAction(ProjectModel scope, ActionFactory services, TaskQueue taskQueue) {
        super(scope, taskQueue);
        this.services = services;
    }

    @Override
    protected boolean isEnabled() {
        // Without a repository in the scope there is nothing to undo.
        return super.isEnabled() && scope.getRepository() != null;
    }

    public void perform() {
        String title = "Undo Last Commit";
        GitRepository repository = scope.getRepository();
        RepositoryHandle tracker = taskQueue.getExecutor().open(repository).getTracker();
        String message;
        try {
            CommitId head = tracker.getHeadCommit();
            // A null head means there is no commit, and a null HEAD~1 means HEAD is a root commit;
            // both are refused.
            if (head == null || tracker.getRepository().resolve("HEAD~1") == null) {
                MessageDialogs.showInfo(title, "There is no commit which could be undone.", "The first commit of a repository can't be undone.",
                        getContext());
                return;
            }
            // The trimmed message is used only in the confirmation question.
            message = tracker.readCommit(head).getMessage().trim();
        } catch (GitException e) {
            ErrorHandler.showGitError(e, getContext());
            return;
        } catch (IOException e) {
            // IO failures are wrapped so both kinds of error reach the same Git error display.
            ErrorHandler.showGitError(new GitException(e), getContext());
            return;
        }
        if (!MessageDialogs.confirm(title, "Do you want to undo the last commit '" + message + "'?",
                "Its changes stay staged in the Index.", "Undo", false, getContext())) {
            return;
        }
        final CommitClient client = services.getCommitClient(repository);
        run(new UndoLastCommitAction(repository, new Consumer() {
            public void accept(final Object lastMessage) {
                // The message is set on the event thread, whichever thread the undo reports from.
                UiThread.invokeLater(new Runnable() {
                    public void run() {
                        client.setMessage((String) lastMessage);
                    }
                });
            }
        }), title);
    }
}
