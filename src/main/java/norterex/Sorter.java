package norterex;

/**
 * Holds the sort order of a list or table.
 */
public class Sorter {
}
