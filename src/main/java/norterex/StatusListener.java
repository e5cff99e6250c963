package norterex;

/**
 * An entry of an EntrySource, found by its name.
 */
public interface StatusListener {
    String getName();
}
