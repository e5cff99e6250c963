package norterex;

/**
 * An item known by its name.
 */
public interface NamedItem {
    String getName();
}
