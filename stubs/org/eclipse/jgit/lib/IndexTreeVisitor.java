// Stand-in for the old (pre-0.9) JGit API, written for NorteRex from its callers.
package org.eclipse.jgit.lib;

import java.io.File;
import java.io.IOException;

/**
 * Receives what IndexTreeWalker finds for each path.
 */
public interface IndexTreeVisitor {
    /**
     * Called once per path that is in the tree or the index (not for trees themselves). Either
     * entry is null where the path is missing there; file is the path in the work tree.
     */
    void visitEntry(TreeEntry treeEntry, GitIndex.Entry indexEntry, File file) throws IOException;
}
