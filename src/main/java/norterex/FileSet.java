/*
 * Collection of repositories keyed by the absolute path of their directory, so adding a repository
 * with a directory already present replaces the earlier entry. Equality and hash code depend only
 * on the set of paths, not on the repository objects stored under them.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FileSet implements Iterable {

    // repositories keyed by the absolute path of their directory
    private final Map files = new HashMap();

    public Iterator iterator() {
        // Iteration goes through an unmodifiable view, so remove on the iterator fails.
        return Collections.unmodifiableCollection(files.values()).iterator();
    }

    @Override
    public int hashCode() {
        return files.keySet().hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        // Two sets with the same directories are equal even if they hold different repository
        // objects.
        return files.keySet().equals(((FileSet) o).files.keySet());
    }

    public void add(RepositoryPath repository) {
        files.put(repository.getDirectory().getAbsolutePath(), repository);
    }

    public Collection values() {
        return Collections.unmodifiableCollection(files.values());
    }

    public void addAll(FileSet other) {
        for (RepositoryPath repository : (Iterable<RepositoryPath>) other) {
            add(repository);
        }
    }

    public List asList() {
        // A new list each call; changing it does not touch the set.
        return new ArrayList(files.values());
    }

    public int size() {
        return files.size();
    }

}
