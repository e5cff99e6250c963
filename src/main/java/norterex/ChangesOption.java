package norterex;

import javax.swing.Action;

/**
 * An option of the changes view: a comparison, or a toggle of what it ignores.
 */
final class ChangesOption extends AppAction {
    final ChangesView view;
    final CompareMode mode;

    ChangesOption(ChangesView view, CompareMode mode) {
        this.view = view;
        this.mode = mode;
        setName(mode.getDisplayName());
    }

    ChangesOption(ChangesView view, String name) {
        this.view = view;
        this.mode = null;
        setName(name);
    }

    void setSelected(boolean selected) {
        getAction().putValue(Action.SELECTED_KEY, Boolean.valueOf(selected));
    }

    @Override
    public void perform() {
        view.choose(this);
    }
}
