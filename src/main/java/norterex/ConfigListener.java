package norterex;

/**
 * Told when the configuration has changed.
 */
public interface ConfigListener {
    void configChanged(RepoConfig config);
}
