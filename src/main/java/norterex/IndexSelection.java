package norterex;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * A working tree whose root directory alone is selected: its changes are committed from a root
 * the user chooses, staged and unstaged together.
 */
public final class IndexSelection {
    private final DirectoryNode root;

    public IndexSelection(List items) {
        Object item = items.size() == 1 ? items.get(0) : null;
        root = item instanceof DirectoryNode && ((DirectoryNode) item).getParent() == null ? (DirectoryNode) item : null;
    }

    public boolean isActive() {
        return root != null;
    }

    /**
     * The repository of the working tree; null when no working tree is selected so.
     */
    public RepositoryNode getRootNode() {
        return root != null ? root.getRepository(true) : null;
    }

    public boolean containsAny(Set statusCodes) {
        return root != null && new SelectionState(Collections.singletonList(root)).hasAnyStatus(statusCodes);
    }
}
