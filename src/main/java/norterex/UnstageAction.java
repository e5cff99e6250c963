package norterex;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import javax.swing.ButtonModel;
import javax.swing.JToggleButton;

/**
 * Unstages the staged changes of the selected files: their index entries go back to HEAD, or the
 * files leave the index, as the user chooses.
 */
final class UnstageAction extends SelectionCommand {
    final TaskQueue accessor;
    // the choice of the last question
    final ButtonModel lastChoice = new JToggleButton.ToggleButtonModel();
    private UnstageResultCollector handler;

    UnstageAction(ProjectModel scope, ActionFactory files, TaskQueue taskQueue) {
        super(scope, taskQueue);
        this.accessor = taskQueue;
    }

    public void perform() {
        handler = new UnstageResultCollector(this,
                new SetPairFilter(EntryType.setOf(EntryType.ADDED, EntryType.MODIFIED, EntryType.REMOVED), EnumSet.noneOf(StatusType.class), false),
                new StatusPathFilter(StatusCode.CONFLICT), null);
        for (Object o : scope.getSelectionState().getFiles()) {
            FileItem file = (FileItem) o;
            FileCacheLookup repository = new GitRepository(SelectedFiles.workTree(file));
            File location = SelectedFiles.toFile(file);
            handler.addResult(new FileStatus(location, file.getPath(), file.getPath(), false, file.getTreeStatus(), file.getStatusEntry()), repository);
            handler.addEntry(new FileStatusEntry(location, file.getPath(), file.getPath(), file.getStatusCode()), repository);
        }
        if (handler.results.isEmpty() && handler.entries.isEmpty()) {
            MessageDialogs.showInfo(ChoiceStrings.getChoiceTitle(), "No files found which could be unstaged.", null, getContext());
            return;
        }
        handler.scheduleUpdate();
    }

    /**
     * Unstages the files the last question was about; choice is MessageDialogs.FIRST or SECOND.
     */
    void unstage(int choice) {
        List files = new ArrayList();
        for (Object result : handler.results) {
            files.add(((FileResult) result).getFile());
        }
        run(choice == MessageDialogs.SECOND ? new GitPathsCommand(files, "rm", "--cached", "-q", "--ignore-unmatch")
                : new GitPathsCommand(files, "reset", "-q"), ChoiceStrings.getChoiceTitle());
    }
}
