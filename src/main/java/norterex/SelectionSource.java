package norterex;

/**
 * What keeps track of the selection of a project window's views.
 */
public interface SelectionSource {
}
