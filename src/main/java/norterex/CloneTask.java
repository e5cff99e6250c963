package norterex;

import java.io.File;

/**
 * Clones the repository into the new directory: git clone, or git svn clone for a Subversion
 * repository. What git asks is answered by the clone service; onSuccess follows on the event
 * thread.
 */
final class CloneTask extends RepositoryTask {
    private final RemoteLocation remote;
    private final File directory;
    private final CloneService service;
    private final Runnable onSuccess;

    CloneTask(RemoteLocation remote, File directory, CloneService service, Runnable onSuccess) {
        this.remote = remote;
        this.directory = directory;
        this.service = service;
        this.onSuccess = onSuccess;
    }

    public void execute(RepositoryContextFactory cache, Monitor monitor, RepositoryUpdater updater, ProgressTarget progress,
            Cancellable cancellable) throws GitException {
        GitEnvironment settings = cache.open(new WorkTreeRoot(directory)).getSettings();
        CloneCommand command = remote.isSvn() ? (CloneCommand) new SvnCloneCommand(service, settings) : new GitCloneCommand(settings);
        service.install();
        try {
            command.cloneRemoteRepository(remote, directory, monitor, progress);
        } finally {
            service.uninstall();
        }
        UiThread.invokeLater(onSuccess);
    }
}
