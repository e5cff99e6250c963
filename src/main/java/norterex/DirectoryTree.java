package norterex;

/**
 * The directory tree of a project window, for the window's commands.
 */
public final class DirectoryTree implements DirectoryTreeView {
    final ProjectWindow window;
    final WindowContext context;

    public DirectoryTree(ProjectWindow window, WindowContext context) {
        this.window = window;
        this.context = context;
    }
}
