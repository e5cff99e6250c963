package norterex;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Map;

/**
 * Reads the status of the window's project again whenever the window is activated while no task
 * runs, for changes the file watcher can't see (e.g. of the git configuration); View > Refresh
 * When Activated turns it off.
 */
final class ProjectWatcher {
    private ProjectWatcher() {
    }

    static void install(TaskContext owner, final ConfigStore configStore, final TaskManager tasks, final SelectionModel model, Map environment) {
        owner.getOwner().addWindowListener(new WindowAdapter() {
            public void windowActivated(WindowEvent e) {
                if (tasks.isIdle() && ((RepoConfig) configStore).getGeneral().isRefreshOnActivation()) {
                    model.refresh();
                }
            }
        });
    }
}
