/*
 * Iterator over an EntryTable that returns the key of each entry taken with the superclass's
 * nextEntry, and keeps the table in its own field.
 */
package norterex;

class KeyIterator extends EntryTableIterator {
    KeyIterator(EntryTable entryIterator) {
        super(entryIterator);
        this.entries = entryIterator;
    }

    public Object next() {
        return nextEntry().getKey();
    }

    final EntryTable entries;
}
