package norterex;

/**
 * Told which repositories a command changed, to rescan them.
 */
public interface RepositoryUpdater {
    void update(RepositoryPath repository, Depth depth);
}
