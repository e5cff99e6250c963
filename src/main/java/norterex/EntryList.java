package norterex;

/**
 * A list of entries whose values EntryListAdapters receive.
 */
abstract class EntryList {
}
