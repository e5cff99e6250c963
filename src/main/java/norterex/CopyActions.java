/*
 * Copies the selection to the clipboard in one of three kinds, chosen by a private int: each
 * selected item becomes a file name, an absolute path or a git path, one per line. Each factory
 * registers the new action with its scope.
 */
package norterex;

import java.io.File;
import java.util.List;

/**
 * Copy the names, paths or relative paths of the selected files and directories.
 */
final class CopyActions extends AppAction {
    /**
     * These are the values of kind; perform maps them to getName, getAbsolutePath and
     * SelectedFiles.gitPath.
     */
    private static final int NAME = 0;
    private static final int PATH = 1;
    private static final int RELATIVE_PATH = 2;

    private final ProjectModel scope;
    private final int kind;

    static AppAction createCopyName(ProjectModel scope) {
        return new CopyActions(scope, NAME);
    }

    static AppAction createCopyPath(ProjectModel scope) {
        return new CopyActions(scope, PATH);
    }

    static AppAction createCopyRelativePath(ProjectModel scope) {
        return new CopyActions(scope, RELATIVE_PATH);
    }

    private CopyActions(ProjectModel scope, int kind) {
        this.scope = scope;
        this.kind = kind;
        scope.addAction(this);
    }

    @Override
    protected boolean isEnabled() {
        // Enabled only while at least one item is selected.
        return super.isEnabled() && !scope.getSelectedItems().isEmpty();
    }

    @Override
    public void perform() {
        StringBuilder sb = new StringBuilder();
        List items = scope.getSelectedItems();
        for (Object item : items) {
            File file = SelectedFiles.toFile((Item) item);
            // Newlines go only between items, so the copied text has no trailing newline.
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(kind == NAME ? file.getName() : kind == PATH ? file.getAbsolutePath() : SelectedFiles.gitPath((Item) item));
        }
        UiUtil.copyToClipboard(sb.toString());
    }
}
