/*
 * Writes a file's content in a commit tree into a new temporary file, after checking that the tree
 * holds the file.
 */
package norterex;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes files as they are in a commit.
 */
final class FileWriter {
    private FileWriter() {
    }

    /**
     * A temporary file with the file's content in the tree.
     */
    static File writeToTempFile(FileNode file, TreeIdentity tree, RepositoryContext context) throws GitException {
        CommitWriter writer = context.getCommitWriter();
        // The check comes first, so a file missing from the tree gives a message naming the file
        // and commit instead of a failed write.
        if (!writer.canWrite(file, tree)) {
            throw new GitException("The file " + PathUtil.getDisplayName(file.getPath()) + " is not in commit " + tree.getCommit().getName() + ".");
        }
        try {
            // Nothing here deletes the file; the caller owns it.
            File temp = File.createTempFile("checkout", ".tmp");
            OutputStream out = new FileOutputStream(temp);
            try {
                writer.write(file, tree, out);
            } finally {
                // Closed in finally so the stream is released even when the write fails; an
                // IOException from it becomes a GitException.
                out.close();
            }
            return temp;
        } catch (IOException e) {
            throw new GitException("Could not check out file.", e);
        }
    }
}
