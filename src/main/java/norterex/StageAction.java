package norterex;

import java.util.List;

/**
 * Stages the working tree changes of the selected files (git add), new and removed files too.
 */
final class StageAction extends SelectionCommand {
    StageAction(ProjectModel scope, ActionFactory files, TaskQueue taskQueue) {
        super(scope, taskQueue);
        setDescription(StageStrings.getStageTooltip());
    }

    public void perform() {
        List files = getFiles(StatusCode.UNTRACKED, StatusCode.UNSTAGED_MODIFIED, StatusCode.UNSTAGED_DELETED, StatusCode.MODIFIED_BOTH);
        if (files.isEmpty()) {
            MessageDialogs.showInfo(StageStrings.getStageTitle(), StageStrings.getNoFilesToStageMessage(), null, getContext());
            return;
        }
        run(new GitPathsCommand(files, "add", "-A"), StageStrings.getStage());
    }
}
