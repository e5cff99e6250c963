package norterex;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a file of a repository as revisions have it ("HEAD", "" for the index, ":1" for a stage)
 * into files, then has the event thread go on; a revision without the file gives an empty file.
 */
final class RevisionFilesTask extends RepositoryTask {
    private final RepositoryPath repository;
    private final String[] revisions;
    private final File[] files;
    private final Runnable then;

    RevisionFilesTask(RepositoryPath repository, String[] revisions, File[] files, Runnable then) {
        this.repository = repository;
        this.revisions = revisions;
        this.files = files;
        this.then = then;
    }

    /**
     * A new temporary file, named after the file it holds a revision of.
     */
    static File createFile(RepositoryPath repository) throws IOException {
        File file = File.createTempFile("norterex", "-" + repository.getName());
        file.deleteOnExit();
        return file;
    }

    public void execute(RepositoryContextFactory cache, Monitor monitor, RepositoryUpdater updater, ProgressTarget progress, Cancellable cancellable)
            throws GitException {
        CommitWriter writer = cache.open(repository.getRepository()).getCommitWriter();
        for (int i = 0; i < revisions.length; i++) {
            TreeIdentity tree = TreeIdentity.of(new CommitId(revisions[i]));
            try {
                OutputStream out = new FileOutputStream(files[i]);
                try {
                    if (writer.canWrite(repository.getPath(), tree)) {
                        writer.write(repository.getPath(), tree, out);
                    }
                }
                finally {
                    out.close();
                }
            }
            catch (IOException e) {
                throw new GitException("Could not write " + files[i] + ": " + e.getMessage(), e);
            }
        }
        UiThread.invokeLater(then);
    }
}
