package norterex;

import java.util.Collection;

/**
 * The external file comparators, in the order they are tried.
 */
public final class ComparatorSettings implements Persistable {
    private final ObservableList comparators = new ObservableList();

    public ObservableList getComparators() {
        return comparators;
    }

    /**
     * How a file of this name is compared: with the first comparator whose pattern matches it, or
     * built in.
     */
    public CompareHandler getHandler(String fileName) {
        return new CompareHandler(Editor.find(comparators, fileName));
    }

    public void writeTo(SettingsWriter out) throws SettingsException {
        out.writeObjectCollection("comparators", comparators);
    }

    public void readFrom(Deserializer in) throws SettingsException {
        Collection stored = in.readCollection("comparators", CollectionTypes.OBJECT);
        if (stored != null) {
            comparators.clear();
            comparators.addAll(stored);
        }
    }
}
