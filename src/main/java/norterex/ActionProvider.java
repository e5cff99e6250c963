package norterex;

/**
 * Hands out an action.
 */
public interface ActionProvider {
	Action2 get();
}
