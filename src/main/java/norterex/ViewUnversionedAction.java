/*
 * Toggles whether unversioned files are shown; ViewOptionAction flips the showUnversioned flag of
 * the filter settings and applies it to the views.
 */
package norterex;

/**
 * Shows or hides the unversioned files.
 */
final class ViewUnversionedAction extends ViewOptionAction {
    ViewUnversionedAction(ProjectModel scope, SelectionModel view) {
        super(scope, view);
    }

    boolean get(FilterSettings filter) {
        return filter.isShowUnversioned();
    }

    void set(FilterSettings filter, boolean value) {
        filter.setShowUnversioned(value);
    }
}
