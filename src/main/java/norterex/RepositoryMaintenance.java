package norterex;

import java.util.Arrays;
import java.util.Collections;

/**
 * Housekeeping of a repository: packing its loose objects, or the full clean-up of git gc.
 */
public final class RepositoryMaintenance extends GitCommandRunner {
    public RepositoryMaintenance(RepositoryContext context) {
        super(context);
    }

    /**
     * Packs the loose objects and drops those the packs now hold.
     */
    public void repack(Monitor monitor, ProgressMonitor progress) throws GitException {
        progress.begin();
        execute("repack", Arrays.asList(new String[]{"-d"}), monitor, false);
        progress.setProgress(1.0);
    }

    /**
     * Runs git gc; pruneAll prunes unreachable objects of any age.
     */
    public void cleanUp(boolean pruneAll, Monitor monitor, ProgressMonitor progress) throws GitException {
        progress.begin();
        execute("gc", pruneAll ? Collections.singletonList("--prune=now") : Collections.emptyList(), monitor, false);
        progress.setProgress(1.0);
    }
}
