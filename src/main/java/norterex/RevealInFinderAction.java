/*
 * Registers itself with the project model on construction. It is enabled for a single selected
 * item when the desktop can be used, and it shows that item in the system file browser.
 */
package norterex;

import java.awt.Desktop;
import java.io.File;

/**
 * Shows the selected file or directory in the Finder.
 */
final class RevealInFinderAction extends AppAction {
    private final ProjectModel scope;
    private final TaskContext context;

    RevealInFinderAction(ProjectModel scope, TaskContext context) {
        this.scope = scope;
        this.context = context;
        scope.addAction(this);
    }

    @Override
    protected boolean isEnabled() {
        // Checking for exactly one item also guards the get(0) in perform.
        return super.isEnabled() && scope.getSelectedItems().size() == 1 && HeadlessCheck.canUseDesktop();
    }

    @Override
    public void perform() {
        File file = SelectedFiles.toFile((Item) scope.getSelectedItems().get(0));
        try {
            Desktop.getDesktop().browseFileDirectory(file);
        }
        catch (RuntimeException e) {
            MessageDialogs.showError("Reveal in Finder", "Could not reveal " + file + ".", e.getMessage(), context);
        }
    }
}
