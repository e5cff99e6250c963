package norterex;

/**
 * Moves the focus to the directory tree.
 */
final class ViewAction extends AppAction {
    private final SelectionModel view;

    ViewAction(SelectionModel view, TaskContext context, DirectoryTree tree) {
        this.view = view;
    }

    @Override
    public void perform() {
        view.getTables().getDirectoryTable().requestFocusInWindow();
    }
}
