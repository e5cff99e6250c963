package norterex;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;

/**
 * Follows the working trees the views show, to tell which of them are missing.
 */
public final class SelectionTracker implements SelectionSource {
    private final SelectionModel model;

    public SelectionTracker(SelectionModel model, Timer scheduler, ProjectState projectState, ConfigStore configStore, ProjectRefresher refresher, TaskContext context, CommitController commitController) {
        this.model = model;
    }

    /**
     * The given ones and a MissingWorkingTree for each working tree shown whose folder is gone.
     */
    public Set collectMissing(Set known) {
        Set missing = new HashSet(known);
        RootPathList roots = model.getRoot();
        if (roots != null) {
            for (File root : roots) {
                if (!root.isDirectory()) {
                    missing.add(new MissingWorkingTree(root));
                }
            }
        }
        return missing;
    }
}
