package norterex;

/**
 * Settings of a repository view (MergeSettings is one).
 */
public interface StyledSettings {
}
