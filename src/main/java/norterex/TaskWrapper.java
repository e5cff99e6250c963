package norterex;

/**
 * Binds an action to a state before it is registered.
 */
public interface TaskWrapper {
    Action2 wrap(Action2 action);
}
