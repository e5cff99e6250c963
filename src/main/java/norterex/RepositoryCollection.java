/*
 * Holds a set of repositories, made only through the static of method, which stores the given set
 * without copying it.
 */
package norterex;

import java.util.Set;

/**
 * The repositories that events and settings concern.
 */
public final class RepositoryCollection {
    private final Set repositories;

    private RepositoryCollection(Set repositories) {
        this.repositories = repositories;
    }

    public static RepositoryCollection of(Set repositories) {
        return new RepositoryCollection(repositories);
    }
}
