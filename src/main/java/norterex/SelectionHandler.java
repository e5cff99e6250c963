package norterex;

/**
 * Shows a selected object: prepare may refuse it, getView is the view that shows it.
 */
public interface SelectionHandler {
    boolean prepare(Object selectedObject, ActionCustomizer binding);

    SelectionTarget getView();
}
