package norterex;

import java.util.Set;

/**
 * Told about changes of a collection of repositories.
 */
public interface RepositoryListener {

    void repositoryChanged(RepositoryCollection source);

    void handleEvent(RepositoryEvent event);

    void handleEvent(RowsChangedEvent event);

    void selectionChanged(RepositoryCollection source, Set selection);
}
