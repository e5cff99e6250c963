package norterex;

/**
 * An SSH session to the remotes of a repository.
 */
final class DefaultSshSession implements SshSession {
    private final RepositoryContext context;

    DefaultSshSession(RepositoryContext context) {
        this.context = context;
    }
}
