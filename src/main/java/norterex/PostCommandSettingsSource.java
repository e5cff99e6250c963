package norterex;

/**
 * Implemented by objects that expose a SourceInfo.
 */
public interface PostCommandSettingsSource {
    PostCommandSettings getSource();
}
