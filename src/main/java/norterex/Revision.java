package norterex;

/**
 * A revision of a repository; the areas that use it add the members they call.
 */
public class Revision {
}
