package norterex;

/**
 * Settings that the preferences edit (FontSettings is one).
 */
public interface Configurable {
}
