package norterex;

/**
 * Finds the entry a revision shown in a window stands for. The project window shows no
 * revisions, and Revision has nothing to find an entry by yet, so no entry is found.
 */
public final class RepositoryLocator {
    private RepositoryLocator() {
    }

    public static RepositoryPath locate(Revision revision, int flags, Object filter, TaskContext context) {
        return null;
    }
}
