package norterex;

/**
 * An entry of a list, holding one item.
 */
interface ListEntry {
    NamedItem getItem();
}
