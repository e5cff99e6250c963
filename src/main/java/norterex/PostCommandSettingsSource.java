package norterex;

/**
 * Implemented by objects that expose the post-command settings.
 */
public interface PostCommandSettingsSource {
    PostCommandSettings getPostCommandSettings();
}
