package norterex;

import java.util.List;

/**
 * Ignores the selected untracked files: a pattern for each goes into the .gitignore of its
 * working tree.
 */
final class IgnoreAction extends SelectionCommand {
    IgnoreAction(ProjectModel scope, ActionFactory services, TaskQueue taskQueue) {
        super(scope, taskQueue);
    }

    public void perform() {
        List files = getFiles(StatusCode.UNTRACKED);
        String title = "Ignore";
        if (files.isEmpty()) {
            MessageDialogs.showInfo(title, "No untracked files found which could be ignored.", null, getContext());
            return;
        }
        if (!MessageDialogs.confirm(title, "Do you want to ignore the selected untracked files?",
                "A pattern for each file is added to the .gitignore file of its working tree.", title, false, getContext())) {
            return;
        }
        run(new IgnoreTask(files), title);
    }
}
