/*
 * Iterates an EntryTable's chains. advance moves next to the first entry of the next non-empty
 * bucket. nextEntry follows the chain and calls advance when a chain ends, so next holds the entry
 * to return, or null at the end.
 */
package norterex;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the entries of an EntryTable bucket by bucket; subclasses choose what next returns.
 */
abstract class EntryTableIterator implements Iterator {
	private final EntryTable table;
	private int index;
	private Entry next;

	EntryTableIterator(EntryTable table) {
		this.table = table;
		advance();
	}

	public final boolean hasNext() {
		return next != null;
	}

	final Entry nextEntry() {
		Entry entry = next;
		if (entry == null) {
			throw new NoSuchElementException();
		}
		next = entry.next;
		if (next == null) {
			advance();
		}
		return entry;
	}

	private void advance() {
		while (next == null && index < table.buckets.length) {
			next = table.buckets[index++];
		}
	}
}
