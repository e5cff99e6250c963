package norterex;

import java.io.IOException;

/**
 * Creates the compare windows of the program's windows.
 */
final class CompareWindowFactory {
    private final FrameRegistry registry;

    CompareWindowFactory(FrameRegistry registry) {
        this.registry = registry;
    }

    /**
     * When a side can not be read, the user is told, and the opening ends there.
     */
    CompareWindow createWindow(CompareModel model) {
        try {
            MergeEditor editor = new MergeEditor(model.leftSide, null, model.rightSide, null, false, model.options, model.style);
            return new CompareWindow(registry, model.title, editor, model.accelerators, model.editable, model.callbacks);
        }
        catch (IOException e) {
            MessageDialogs.showError(model.title, "Could not read the files to compare.", e.getMessage(), model.session);
            throw new IllegalStateException(e);
        }
    }
}
