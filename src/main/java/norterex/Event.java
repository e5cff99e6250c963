package norterex;

/**
 * The state a command of the project window runs in.
 */
public interface Event extends ActionModel {
}
