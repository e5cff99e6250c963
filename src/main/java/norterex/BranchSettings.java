/*
 * Keeps the protected branch names as a list that callers change through the getter, written and
 * read as a string collection under one key.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Branches that commits are not made on without a warning.
 */
public final class BranchSettings implements Persistable {
    private List protectedBranches = new ArrayList();

    public List getProtectedBranches() {
        return protectedBranches;
    }

    public void writeTo(SettingsWriter out) throws SettingsException {
        out.writeStringCollection("protectedBranches", protectedBranches);
    }

    public void readFrom(Deserializer in) throws SettingsException {
        Collection stored = in.readCollection("protectedBranches", CollectionTypes.STRING);
        // A missing key keeps the current list; a stored one is copied into a new ArrayList that
        // later edits go to.
        if (stored != null) {
            protectedBranches = new ArrayList(stored);
        }
    }
}
