/*
 * Listens on a log view and, when a loaded commit is selected, asks the user to confirm a copy and
 * schedules a copy command for that commit on the local repository. Events reach isEnabledFor
 * through accepts and performFor through onEvent, so the check and the action both read the view's
 * current selection.
 */
package norterex;

public final class CommitCopyAction extends LogSelectionAction {

    public CommitCopyAction(EventSource repositoryView, LocalRepository view, RepositoryFile file) {
        super(repositoryView);
        this.view = view;
        this.repositoryFile = (RepositoryFile) Preconditions.checkNotNull(file);
        // Registration comes after both fields are assigned, so no event reaches the action while
        // repositoryFile or view is still unset.
        repositoryView.addListener(this);
    }

    /**
     * Enabled only when one commit is selected and it is loaded.
     */
    protected boolean isEnabledFor(EventSource repositoryView) {
        LogEntry entry = repositoryView.getSelectedCommit();
        return entry != null && entry.getCommit() != null;
    }

    protected void performFor(EventSource repositoryView) {
        LogEntry entry = repositoryView.getSelectedCommit();
        TaskContext taskContext = this.repositoryFile.getTaskContext();
        String title;
        String message;
        String option;
        CommitId revision;
        FileNode fileNode;
        // When a file of the commit is selected, the commit and that file are used, with file-specific
        // texts. Otherwise the commit itself is used and the file is null.
        if (repositoryView.getSelectedFile() != null) {
            title = Messages.titleFor(repositoryView.getSelectedFile().getPath().getName());
            message = Messages.entryQuestion();
            option = Messages.entryOption();
            revision = entry.getCommit().getCommit();
            fileNode = repositoryView.getSelectedFile().getPath();
        } else {
            title = Messages.title();
            message = Messages.question();
            option = Messages.option();
            revision = entry.getCommit().getCommit();
            fileNode = null;
        }
        ConfirmDialog dialog = new ConfirmDialog(title, message, option);
        if (!MessageDialogs.showDialog(dialog, taskContext)) {
            return;
        }
        // The dialog's extra option becomes the copy command's boolean flag; a cancelled dialog
        // returns above without scheduling anything.
        boolean optionSelected = dialog.isOptionSelected();
        // The task pairs the repository file's checkouts with the copy command and runs it for the
        // selected commit's id within the file's task context.
        this.view.schedule(new SingleItemTask(new RunContext(this.repositoryFile.getCheckouts(), new CopyCommand(fileNode, optionSelected, this.repositoryFile)), taskContext, revision));
    }

    @Override
    protected boolean accepts(Event context) {
        return isEnabledFor((EventSource) context);
    }

    @Override
    protected void onEvent(Event context) {
        performFor((EventSource) context);
    }
    
    private final RepositoryFile repositoryFile;
    private final LocalRepository view;
}
