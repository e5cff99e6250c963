package norterex;

/**
 * Hash table whose buckets chain Entry objects. Outer class of the iterators that walk it.
 */
abstract class EntryTable {
	Entry[] buckets = new Entry[0];
}
