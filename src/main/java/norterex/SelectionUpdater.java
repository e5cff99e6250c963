package norterex;

/**
 * Updates an action's enabled state whenever its presenter changes.
 */
final class SelectionUpdater implements PresenterListener {
    final AppAction action;

    SelectionUpdater(AppAction action) {
        this.action = action;
    }

    public void changed(SelectionPresenter presenter) {
        action.update();
    }
}
