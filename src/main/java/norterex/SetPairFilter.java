package norterex;

import java.util.Set;

/**
 * Takes a change by what the index holds against HEAD (its entry type) or by the state of the
 * work tree against the index (its status type); with both set, only by both.
 */
public final class SetPairFilter {
    private final Set entryTypes;
    private final Set statusTypes;
    private final boolean both;

    public SetPairFilter(Set entryTypes, Set statusTypes, boolean both) {
        this.entryTypes = entryTypes;
        this.statusTypes = statusTypes;
        this.both = both;
    }

    public boolean isStaged(EntryType entryType) {
        return entryTypes.contains(entryType);
    }

    public boolean isUnstaged(StatusType statusType) {
        return statusTypes.contains(statusType);
    }

    public boolean accepts(EntryType entryType, StatusType statusType) {
        return both ? isStaged(entryType) && isUnstaged(statusType) : isStaged(entryType) || isUnstaged(statusType);
    }

    /**
     * A file git does not track has no tree status: its entry type is NONE.
     */
    public boolean accepts(TreeStatus treeStatus, StatusFlags statusFlags) {
        return accepts(treeStatus != null ? treeStatus.getEntryType() : EntryType.NONE, statusFlags.getType());
    }
}
