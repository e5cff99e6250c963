// Stand-in for the old (pre-0.9) JGit API, written for NorteRex from its callers.
package org.eclipse.jgit.lib;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Walks the index and a tree side by side, in path order.
 */
public class IndexTreeWalker {
    private final GitIndex index;
    private final Tree mainTree;
    private final File root;
    private final IndexTreeVisitor visitor;

    /**
     * mainTree may be null (no commit yet); root is the work tree.
     */
    public IndexTreeWalker(GitIndex index, Tree mainTree, File root, IndexTreeVisitor visitor) {
        this.index = index;
        this.mainTree = mainTree;
        this.root = root;
        this.visitor = visitor;
    }

    public void walk() throws IOException {
        List files = new ArrayList();
        if (mainTree != null)
            addFiles(mainTree, files);
        GitIndex.Entry[] members = index.members;
        int t = 0;
        int i = 0;
        while (t < files.size() || i < members.length) {
            TreeEntry treeEntry = t < files.size() ? (TreeEntry) files.get(t) : null;
            GitIndex.Entry indexEntry = i < members.length ? members[i] : null;
            int cmp = treeEntry == null ? 1 : indexEntry == null ? -1 : compare(treeEntry.path, indexEntry.getNameUTF8());
            if (cmp < 0) {
                visitor.visitEntry(treeEntry, null, new File(root, treeEntry.getFullName()));
                t++;
            } else if (cmp > 0) {
                visitor.visitEntry(null, indexEntry, new File(root, indexEntry.getName()));
                i++;
            } else {
                visitor.visitEntry(treeEntry, indexEntry, new File(root, indexEntry.getName()));
                t++;
                i++;
            }
        }
    }

    /**
     * Collects the entries that are not trees, depth first, which is the index's path order.
     */
    private static void addFiles(Tree tree, List files) {
        for (int i = 0; i < tree.entries.size(); i++) {
            Object entry = tree.entries.get(i);
            if (entry instanceof Tree)
                addFiles((Tree) entry, files);
            else
                files.add(entry);
        }
    }

    private static int compare(byte[] a, byte[] b) {
        for (int i = 0; i < a.length && i < b.length; i++)
            if (a[i] != b[i])
                return (a[i] & 0xff) - (b[i] & 0xff);
        return a.length - b.length;
    }
}
