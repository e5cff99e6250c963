package norterex;

/**
 * Binds an action to a state before it is registered.
 */
public interface TaskWrapper {
    AppAction wrap(AppAction action);
}
