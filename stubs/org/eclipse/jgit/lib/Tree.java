// Stand-in for the old (pre-0.9) JGit API, written for NorteRex from its callers.
package org.eclipse.jgit.lib;

import java.util.ArrayList;
import java.util.List;

/**
 * A tree with all its entries, in git's tree order.
 */
public class Tree extends TreeEntry {
    final List entries = new ArrayList();

    Tree(Tree parent, byte[] path, ObjectId id) {
        super(parent, path, id, FileMode.TREE);
    }
}
