package norterex;

import javax.swing.Action;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Switches one of the options of which files the views show.
 */
abstract class ViewOptionAction extends AppAction {
    private final SelectionModel view;

    ViewOptionAction(ProjectModel scope, SelectionModel view) {
        this.view = view;
        scope.addAction(this);
    }

    /**
     * For a view's own menu: the state follows every change of the views.
     */
    ViewOptionAction(SelectionModel view) {
        this.view = view;
        view.addSelectionListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                update();
            }
        });
        update();
    }

    boolean isSelected() {
        return get(view.getFilterSettings());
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
