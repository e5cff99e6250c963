package norterex;

/**
 * Tells the changes view of a selection change once the tables are filled.
 */
final class DeferredSelectionUpdate implements Runnable {
    final SelectionChangeListener listener;

    DeferredSelectionUpdate(SelectionChangeListener listener) {
        this.listener = listener;
    }

    public void run() {
        listener.changeHandler.updateSelection();
    }
}
