package norterex;

/**
 * State that an operation works on.
 */
public interface StateObject {
}
