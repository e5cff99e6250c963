/*
 * An action that asks for a line number and selects that row of the current selection. It listens
 * to the row selection so that its enabled state tracks whether a current selection exists.
 */
package norterex;

public final class GoToLineAction extends AppAction implements SelectionListener {
    private final RowSelection selectionModel;
    private final TaskContext context;

    public GoToLineAction(RowSelectionProvider provider, TaskContext context) {
        Preconditions.checkNotNull(provider);
        this.context = Preconditions.checkNotNull(context);
        this.selectionModel = provider.getRowSelection();
        this.selectionModel.addListener(this);
        // Runs once at construction so the initial state reflects the selection before any change
        // is reported.
        this.update();
    }

    @Override
    public void perform() {
        Selection selection = this.selectionModel.getCurrent();
        if (selection == null) {
            return;
        }

        GoToLinePanel position = new GoToLinePanel(selection.getModel());
        if (!MessageDialogs.showOkCancel(position, this.context)) {
            return;
        }

        selection.select(position.getIndex() - 1);
    }

    public void refresh() {
        this.update();
    }

    @Override
    protected boolean isEnabled() {
        // The action is disabled whenever no current selection exists, as well as when the base
        // class disables it.
        return super.isEnabled() && this.selectionModel.getCurrent() != null;
    }
}
