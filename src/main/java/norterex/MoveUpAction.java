package norterex;

public final class MoveUpAction extends AppAction implements SelectionListener {
    private final RowSelection selectionModel;
    private final TaskContext repository;

    public MoveUpAction(RowSelectionProvider viewFactory, TaskContext context) {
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

        RowPosition position = new RowPosition(selection.getModel());
        if (!SelectionFilter.matches(position, this.repository)) {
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
