package norterex;

/**
 * Receives the values of an EntryList together with the source that sent each.
 */
abstract class EntryListAdapter {
    final EntryList owner;

    EntryListAdapter(EntryList owner) {
        this.owner = owner;
    }

    protected abstract void onValue(String value, ValueSource sender);
}
