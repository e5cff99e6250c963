package norterex;

/**
 * The model behind the settings of a repository view; its users add the members they call.
 */
public class ViewModel {
}
