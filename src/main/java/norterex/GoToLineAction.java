package norterex;

public final class GoToLineAction extends AppAction implements SelectionListener {
    private final RowSelection selectionModel;
    private final TaskContext repository;

    public GoToLineAction(RowSelectionProvider viewFactory, TaskContext context) {
        Preconditions.checkNotNull(viewFactory);
        this.repository = Preconditions.checkNotNull(context);
        this.selectionModel = viewFactory.getLayout();
        this.selectionModel.addListener(this);
        this.update();
    }

    @Override
    public void perform() {
        Selection selection = this.selectionModel.getCurrent();
        if (selection == null) {
            return;
        }

        GoToLinePanel position = new GoToLinePanel(selection.getModel());
        if (!MessageDialogs.matches(position, this.repository)) {
            return;
        }

        selection.select(position.getIndex() - 1);
    }

    public void refresh() {
        this.update();
    }

    @Override
    protected boolean isEnabled() {
        return super.isEnabled() && this.selectionModel.getCurrent() != null;
    }
}
