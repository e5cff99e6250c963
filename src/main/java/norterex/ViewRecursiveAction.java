package norterex;

/**
 * Shows the files of the subdirectories too, or not.
 */
final class ViewRecursiveAction extends ViewOptionAction {
    ViewRecursiveAction(ProjectModel scope, SelectionModel view) {
        super(scope, view);
    }

    boolean get(FilterSettings filter) {
        return filter.isRecursive();
    }

    void set(FilterSettings filter, boolean value) {
        filter.setRecursive(value);
    }
}
