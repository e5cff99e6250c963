package norterex;

/**
 * A selection that actions act on; it tells its listeners when it changes.
 */
public interface SelectionContext extends BindingSource {
    Object getSelectedObject();

    SelectionTarget getTarget();

    void addListener(SelectionActionBase action);
}
