package norterex;

/**
 * The project window's state as RepositoryTaskAction asks it.
 */
public interface RepoEvent extends Event {
    EventState getState();

    SelectionInfo getSelection();

    boolean isBusy();

    void addAction(AppAction action);
}
