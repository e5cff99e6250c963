package norterex;

/**
 * The user's settings as a commit dialog is given them.
 */
public interface UserSettings {
}
