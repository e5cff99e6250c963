package norterex;

import java.awt.Window;

import javax.swing.JDialog;

/**
 * A dialog of the program; it may be shown only once its content is built.
 */
public class AppDialog extends JDialog {
    private boolean initialized;

    public AppDialog(Window owner, String title) {
        super(owner, title, ModalityType.APPLICATION_MODAL);
    }

    public boolean isInitialized() {
        return initialized;
    }

    protected void setInitialized() {
        initialized = true;
    }
}
