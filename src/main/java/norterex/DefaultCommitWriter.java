/*
 * Reads a file's content from a commit by running git cat-file on "commit:path" in the repository
 * directory, using the git executable and environment from the context's settings. One helper
 * serves both calls: canWrite only checks that the object exists, and write streams the blob into
 * the caller's stream. Working-tree files are never written here.
 */
package norterex;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Writes files as they are in a commit, as git cat-file reads them; files of a working tree the
 * command line does not do here.
 */
final class DefaultCommitWriter extends GitCommandRunner implements CommitWriter {

    DefaultCommitWriter(RepositoryContext context) {
        super(context);
    }

    public boolean canWrite(FileNode fileNode, TreeIdentity treeIdentity) {
        // With -e git prints nothing and exits 0 only when the object exists, so no output stream
        // is needed.
        return catFile("-e", fileNode, treeIdentity, null) == 0;
    }

    public void write(FileNode fileNode, TreeIdentity treeIdentity, OutputStream out) {
        // A non-zero exit throws, but whatever was already copied into out stays there.
        if (catFile("blob", fileNode, treeIdentity, out) != 0) {
            throw new IllegalStateException("git cat-file failed for " + fileNode);
        }
    }

    /**
     * Runs git cat-file on the file in the tree, its output to out; returns git's exit code.
     */
    private int catFile(String option, FileNode fileNode, TreeIdentity treeIdentity, OutputStream out) {
        RepositoryContext context = getRepositoryContext();
        // The last argument joins the commit name and the path with a colon, so commit abc and
        // path src/A.java give abc:src/A.java.
        List command = new ArrayList(Arrays.asList(new String[]{context.getSettings().getGitExecutable(), "cat-file", option,
                treeIdentity.getCommit().getName() + ":" + PathUtil.getDisplayName(fileNode.getPath())}));
        ProcessBuilder builder = new ProcessBuilder(command).directory(context.getRepositoryFile());
        builder.environment().putAll(context.getSettings().getEnvironment());
        try {
            Process process = builder.start();
            // Closing stdin at once keeps git from waiting for input.
            process.getOutputStream().close();
            InputStream in = process.getInputStream();
            if (out != null) {
                // Output is read to the end before waitFor, so a full pipe cannot stall git.
                StreamUtil.copy(in, out);
            }
            in.close();
            process.getErrorStream().close();
            return process.waitFor();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean canWriteFile(FileNode fileNode, FileEntry file) {
        return false;
    }

    public void writeFile(FileNode fileNode, FileEntry file, OutputStream out) {
        unsupported();
    }
}
