package norterex;

/**
 * The directory tree of a project window, as the window's commands see it.
 */
public interface DirectoryTreeView {
}
