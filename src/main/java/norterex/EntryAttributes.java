package norterex;

/**
 * Attributes that a FileEntry may carry.
 */
public interface EntryAttributes {
}
