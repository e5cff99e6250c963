/*
 * Toggles whether ignored files are shown by flipping the showIgnored flag of the views' filter
 * settings through ViewOptionAction.
 */
package norterex;

/**
 * Shows or hides the ignored files.
 */
final class ViewIgnoredAction extends ViewOptionAction {
    ViewIgnoredAction(ProjectModel scope, SelectionModel view) {
        super(scope, view);
    }

    boolean get(FilterSettings filter) {
        return filter.isShowIgnored();
    }

    void set(FilterSettings filter, boolean value) {
        filter.setShowIgnored(value);
    }
}
