package norterex;

import java.io.OutputStream;

/**
 * Writes files as they are in a commit; the command line does not do this here.
 */
final class CommitCache extends GitCommandRunner implements CommitWriter {

    CommitCache(RepositoryContext context) {
        super(context);
    }

    public boolean canWrite(FileNode fileNode, TreeIdentity treeIdentity) {
        return false;
    }

    public void write(FileNode fileNode, TreeIdentity treeIdentity, OutputStream out) {
        unsupported();
    }

    public boolean canWriteFile(FileNode fileNode, FileEntry file) {
        return false;
    }

    public void writeFile(FileNode fileNode, FileEntry file, OutputStream out) {
        unsupported();
    }
}
