package norterex;

/**
 * What a command of the project window is asked about and run on.
 */
public interface ActionModel {
}
