package norterex;

import java.util.Set;

/**
 * The project window's selection as CommitAction asks it.
 */
public interface RepositorySelection extends ActionModel {
    IndexSelection getIndexSelection();

    boolean isEmpty();

    SelectionState getSelectionState();

    Set getSelectedRepositories();

    GitRepository getRepository();

    void addAction(AppAction action);
}
