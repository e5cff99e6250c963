package norterex;

/**
 * Gives the name of an object.
 */
public interface Converter {
    String getName(Object o);
}
