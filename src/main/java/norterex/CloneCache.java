package norterex;

import java.util.Map;

/**
 * The clones made so far, by their source object.
 */
final class CloneCache {
    private final Map clones;

    CloneCache(Map clones) {
        this.clones = clones;
    }

    void clear() {
        clones.clear();
    }

    Object get(Object source) {
        return clones.get(source);
    }

    void put(Persistable source, Persistable clone) {
        clones.put(source, clone);
    }
}
