package norterex;

/**
 * Entry of an EntryTable: a key, chained to the next entry of its bucket.
 */
class Entry {
	private final Object key;
	Entry next;

	Entry(Object key, Entry next) {
		this.key = key;
		this.next = next;
	}

	Object getKey() {
		return key;
	}
}
