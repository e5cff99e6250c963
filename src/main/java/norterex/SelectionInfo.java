package norterex;

import java.util.Set;

/**
 * The entries a command is run on.
 */
public interface SelectionInfo {
    boolean isSelected();

    boolean matchesAll(Set entryTypes);

    RepositoryPath getRepository();

    /**
     * The one directory selected, else null.
     */
    StatusNode getNode();
}
