package norterex;

/**
 * Gives the settings that loaders of resources work with.
 */
public interface ResourceContext {
    Object getSettings();
}
