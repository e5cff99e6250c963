package norterex;

import java.util.Set;

/**
 * The state of a window that a command applies to: a repository state (with the revision shown)
 * or a selection of entries.
 */
public interface EventState {
    boolean isRepository();

    boolean hasAnyStatus(Set statusCodes);

    Revision getRevision();
}
