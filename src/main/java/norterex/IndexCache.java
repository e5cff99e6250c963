/*
 * Checks a repository's index for conflicts by walking the index against the working directory
 * with JGit's IndexTreeWalker.
 */
package norterex;

import java.io.File;
import java.io.IOException;

import org.eclipse.jgit.lib.GitIndex;
import org.eclipse.jgit.lib.IndexTreeVisitor;
import org.eclipse.jgit.lib.IndexTreeWalker;
import org.eclipse.jgit.lib.Repository;
import org.eclipse.jgit.lib.TreeEntry;

/**
 * The index of a repository as it is on disk.
 */
public final class IndexCache {
    private final RepositoryHandle handle;

    IndexCache(RepositoryHandle handle) {
        this.handle = handle;
    }

    /**
     * True while a path of the index has unmerged stages.
     */
    public boolean hasConflicts() throws GitException {
        // A one-element array lets the anonymous visitor set the result, since it cannot assign a
        // local variable.
        final boolean[] conflicts = new boolean[1];
        try {
            Repository repository = handle.getRepository();
            new IndexTreeWalker(repository.getIndex(), null, repository.getWorkDir(), new IndexTreeVisitor() {
                public void visitEntry(TreeEntry treeEntry, GitIndex.Entry indexEntry, File file) {
                    // The |= keeps the flag true once any entry reports more than 1 stage.
                    conflicts[0] |= indexEntry.getStages() > 1;
                }
            }).walk();
        }
        catch (IOException e) {
            // An IOException from reading the index is rethrown as a GitException.
            throw new GitException(e);
        }
        return conflicts[0];
    }
}
