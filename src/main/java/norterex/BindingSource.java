package norterex;

/**
 * What a SelectionActionBase acts on.
 */
public interface BindingSource {
}
