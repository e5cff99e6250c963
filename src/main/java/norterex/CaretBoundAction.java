/*
 * Runs an action on whichever side the target tree reports, and enables it only when that tree has
 * a side and the subclass accepts it; subclasses supply both decisions.
 */
package norterex;

/**
 * An action on the pane that holds the caret.
 */
abstract class CaretBoundAction extends AppAction {
    private final LocalChangesTree target;

    protected CaretBoundAction(LocalChangesTree target) {
        this.target = target;
    }

    protected abstract void applyTo(Side side, ActionTarget target);

    protected abstract boolean isEnabledFor(Side side, ActionTarget target);

    public void perform() {
        applyTo(target.getSide(), target);
    }

    @Override
    protected boolean isEnabled() {
        // The null check comes first, so isEnabledFor never receives a null side.
        return super.isEnabled() && target.getSide() != null && isEnabledFor(target.getSide(), target);
    }
}
