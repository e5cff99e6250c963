package norterex;

/**
 * An entry of an EntrySource, found by its name.
 */
public interface SourceEntry {
    String getName();
}
