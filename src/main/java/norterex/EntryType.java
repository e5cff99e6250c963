package norterex;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

/**
 * What the index holds for a path compared with HEAD, and the kinds of entries.
 */
public enum EntryType {
    NONE, UNCHANGED, ADDED, MODIFIED, REMOVED, CONFLICT, FILE, DIRECTORY, SYMLINK, SUBMODULE;

    public static Set of(EntryType[] types) {
        return EnumSet.copyOf(Arrays.asList(types));
    }

    public static Set setOf(EntryType... types) {
        return of(types);
    }
}
