package norterex;

/**
 * Hands out an action.
 */
public interface ActionProvider {
	AppAction get();
}
