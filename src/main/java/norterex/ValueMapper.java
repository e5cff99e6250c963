package norterex;

/**
 * Maps a row of a table to the value a column shows.
 */
interface ValueMapper {
    Object map(Object item);
}
