package norterex;

import javax.swing.JComponent;

/**
 * A dialog made once and shown again and again: the content of the subclass, prepared before its
 * first showing, titled by its settings key, with a store of what it keeps between showings.
 */
abstract class ToolWindow extends DialogBase {
    private LastDirectoryStore stateStore;

    protected ToolWindow() {
        super("Select File", "Choose the file.");
    }

    protected abstract JComponent createComponent();

    protected final JComponent createContent() {
        return createComponent();
    }

    /**
     * The dialog its content works in.
     */
    protected final ToolWindow getHost() {
        return this;
    }

    LastDirectoryStore getStateStore() {
        return stateStore;
    }

    protected void initialize() {
    }

    final void prepare() {
        initialize();
    }

    protected void onClose() {
    }

    /**
     * OK closes the dialog unless the subclass keeps it open.
     */
    protected void tryClose() {
        onClose();
        close(true);
    }

    @Override
    protected final void onOk() {
        tryClose();
    }

    final void setSettingsKey(String key) {
        setTitle(key);
    }

    final void setStateStore(LastDirectoryStore stateStore) {
        this.stateStore = stateStore;
    }
}
