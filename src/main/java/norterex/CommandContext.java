package norterex;

import java.util.Set;

/**
 * The project window's state as FetchAction asks it.
 */
public interface CommandContext extends Event {
    Set getWorkingTrees();

    boolean isReady();

    void addAction(AppAction action);
}
