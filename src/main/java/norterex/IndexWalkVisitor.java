package norterex;

import java.io.File;

import org.eclipse.jgit.lib.FileMode;
import org.eclipse.jgit.lib.GitIndex;
import org.eclipse.jgit.lib.IndexTreeVisitor;
import org.eclipse.jgit.lib.TreeEntry;

/**
 * Records each path of the index/HEAD walk in the scanner: how the index differs from HEAD, and
 * the path under its parent (a gitlink as a submodule, which is its own work tree).
 */
final class IndexWalkVisitor implements IndexTreeVisitor {
    private final StatusScanner scanner;
    private final FileNode root;

    /**
     * root is the path of workDir, the work tree the walk's files lie in.
     */
    IndexWalkVisitor(StatusScanner scanner, FileNode root, File workDir) {
        this.scanner = scanner;
        this.root = root;
    }

    public void visitEntry(TreeEntry treeEntry, GitIndex.Entry indexEntry, File file) {
        FileNode node = FileNode.resolve(root, FileNode.of(indexEntry != null ? indexEntry.getName() : treeEntry.getFullName()));
        FileMode mode = indexEntry != null ? FileMode.fromBits(indexEntry.getModeBits()) : treeEntry.getMode();
        ChangeType status;
        if (indexEntry == null)
            status = ChangeType.DELETED;
        else if (treeEntry == null)
            status = ChangeType.ADDED;
        else if (!indexEntry.getObjectId().equals(treeEntry.getId()) || mode != treeEntry.getMode())
            status = ChangeType.MODIFIED;
        else
            status = ChangeType.UNMODIFIED;
        IndexEntryState entry = scanner.getOrCreateEntry(file, true);
        entry.setEntries(treeEntry, indexEntry, status, node);
        if (mode == FileMode.GITLINK) {
            entry.setWorkDir(file);
            scanner.addChild(file, node, EntryKind.submodule);
        } else {
            scanner.addChild(file, node, EntryKind.file);
        }
        scanner.markParents(file, node);
    }
}
