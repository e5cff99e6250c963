package norterex;

/**
 * An SSH session to the remotes of a repository.
 */
public interface SshSession {
}
