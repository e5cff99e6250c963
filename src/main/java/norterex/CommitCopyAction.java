package norterex;

import java.util.Collections;

public final class CommitCopyAction extends RepositoryAction {

    /**
     * Registers itself with the view on construction.
     */
    public CommitCopyAction(RepositoryView repositoryView, ActionSpec spec, RepositoryFile file) {
        super(repositoryView, spec);
        this.repositoryFile = (RepositoryFile) Preconditions.checkNotNull(file);
        repositoryView.addAction(this);
    }

    /**
     * Enabled only when an entry is selected and its revision is of type REGULAR.
     */
    protected boolean isEnabledFor(RepositoryView repositoryView) {
        SelectedEntry entry = repositoryView.getSelectionModel().getSelectedEntry();
        return entry != null && entry.getRevision().getType() == RevisionType.REGULAR;
    }

    /**
     * Dereferences the entry without a null check, so call this only when isEnabledFor holds.
     */
    protected void performFor(RepositoryView repositoryView) {
        SelectedEntry entry = repositoryView.getSelectionModel().getSelectedEntry();
        TaskContext taskContext = this.view.getTaskContext();
        String title;
        String message;
        String option;
        Revision revision;
        FileNode fileNode;
        // When the entry status applies, the entry is resolved to a directory revision and a file,
        // with entry-specific texts. Otherwise the revision itself is used and the file is null.
        if (StatusCode.applies(entry.getStatus())) {
            title = Messages.titleFor(entry.getLabel());
            message = Messages.entryQuestion();
            option = Messages.entryOption();
            DirectoryRef ref = entry.resolve(true);
            revision = ref.getDirectory();
            fileNode = ref.getFile();
        } else {
            title = Messages.title();
            message = Messages.question();
            option = Messages.option();
            revision = entry.getRevision();
            fileNode = null;
        }
        ConfirmDialog dialog = new ConfirmDialog(title, message, option);
        // A cancelled dialog returns without running the command.
        if (!SelectionFilter.show(dialog, taskContext)) {
            return;
        }
        boolean optionSelected = dialog.isOptionSelected();
        CommandDescription description = new CommandDescription(Messages.commandName());
        // The command gets one revision, the optional file and the dialog's option choice.
        this.view.getExecutor().execute(new CopyCommand(Collections.singleton(revision), fileNode, optionSelected, this.repositoryFile, taskContext), description);
    }

    @Override
    protected boolean isEnabled(ActionContext context) {
        return isEnabledFor((RepositoryView) context);
    }

    @Override
    protected void performAction(ActionContext context) {
        performFor((RepositoryView) context);
    }
    
    private final RepositoryFile repositoryFile;
}
