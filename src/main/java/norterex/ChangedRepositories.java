package norterex;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Passes what a command changed on to the window's updater and keeps the repositories, whose
 * clean-up is offered once the command has ended.
 */
final class ChangedRepositories implements RepositoryUpdater {
    private final RepositoryUpdater updater;
    private final Set repositories = Collections.synchronizedSet(new LinkedHashSet());

    ChangedRepositories(RepositoryUpdater updater) {
        this.updater = updater;
    }

    public void update(RepositoryPath repository, Depth depth) {
        repositories.add(repository.getRepository());
        updater.update(repository, depth);
    }

    /**
     * On the event thread.
     */
    void offerCleanUp(TaskContext context, CommitController accessor) {
        for (Object repository : repositories.toArray()) {
            new HousekeepingTask((FileCacheLookup) repository, context, accessor).offerCleanUp();
        }
    }
}
