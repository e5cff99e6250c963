package norterex;

import javax.swing.Action;

/**
 * Switches one of the options of which files the views show.
 */
abstract class ViewOptionAction extends Action2 {
    private final SelectionModel view;

    ViewOptionAction(ProjectModel scope, SelectionModel view) {
        this.view = view;
        scope.addAction(this);
    }

    abstract boolean get(FilterSettings filter);

    abstract void set(FilterSettings filter, boolean value);

    @Override
    protected boolean isEnabled() {
        // The selected state follows the views' filter, whoever changed it.
        getAction().putValue(Action.SELECTED_KEY, Boolean.valueOf(get(view.getFilterSettings())));
        return super.isEnabled();
    }

    @Override
    public void perform() {
        FilterSettings filter = view.getFilterSettings();
        set(filter, !get(filter));
        view.applyFilter(filter);
        update();
    }
}
