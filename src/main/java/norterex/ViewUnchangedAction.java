/*
 * Toggles whether unchanged files are shown, through the showUnchanged flag of the views' filter
 * settings.
 */
package norterex;

/**
 * Shows or hides the unchanged files.
 */
final class ViewUnchangedAction extends ViewOptionAction {
    ViewUnchangedAction(ProjectModel scope, SelectionModel view) {
        super(scope, view);
    }

    /**
     * For a presenter's own menu: the action follows its model's changes and takes its name from
     * the viewUnchanged id.
     */
    ViewUnchangedAction(SelectionPresenter presenter) {
        super(presenter.dataSource.model);
        setName(ActionNames.get(ActionIds.viewUnchanged));
    }

    boolean get(FilterSettings filter) {
        return filter.isShowUnchanged();
    }

    void set(FilterSettings filter, boolean value) {
        filter.setShowUnchanged(value);
    }
}
