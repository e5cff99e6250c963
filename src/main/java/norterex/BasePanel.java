package norterex;

/**
 * A panel whose content is loaded in the background; selection and refresher redo its view.
 */
abstract class BasePanel {
    final Refreshable selection;
    final Refreshable refresher;

    BasePanel(Refreshable selection, Refreshable refresher) {
        this.selection = selection;
        this.refresher = refresher;
    }

    abstract void setBusy(boolean busy);
}
