package norterex;

/**
 * The entry a SelectionItem records changes for.
 */
public interface SelectionEntry {
}
