package norterex;

/**
 * Action on a selection: enabled while canHandle accepts the selection, and performing it
 * applies it to the selection.
 */
public abstract class SelectionActionBase extends AppAction {
    private final SelectionContext selection;
    private final ActionCustomizer binding;

    protected SelectionActionBase(SelectionContext selection, ActionCustomizer binding) {
        this.selection = selection;
        this.binding = binding;
    }

    protected abstract void apply(BindingSource source);

    protected abstract boolean canHandle(BindingSource source);

    public void perform() {
        apply(selection);
    }

    protected boolean isEnabled() {
        return super.isEnabled() && canHandle(selection);
    }

    protected final void setLabel(String label) {
        setName(label);
    }

    protected final ActionCustomizer getBinding() {
        return binding;
    }
}
