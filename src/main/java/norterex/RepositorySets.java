package norterex;

import java.util.Set;

/**
 * Helpers for sets of repositories.
 */
public final class RepositorySets {
    private RepositorySets() {
    }

    /**
     * The only repository of the set, or null when it holds none or several.
     */
    public static FileCacheLookup singleOrNull(Set repositories) {
        return repositories.size() == 1 ? (FileCacheLookup) repositories.iterator().next() : null;
    }
}
