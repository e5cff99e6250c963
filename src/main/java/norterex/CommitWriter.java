/*
 * Writes either a whole tree or a single file entry of a node to an output stream. Each write is
 * paired with a method that tells whether that write applies.
 */
package norterex;

import java.io.OutputStream;

public interface CommitWriter {

    boolean canWrite(FileNode fileNode, TreeIdentity treeIdentity);

    void write(FileNode fileNode, TreeIdentity treeIdentity, OutputStream out);

    boolean canWriteFile(FileNode fileNode, FileEntry file);

    void writeFile(FileNode fileNode, FileEntry file, OutputStream out);

}
