package norterex;

/**
 * Binds a SelectionActionBase to the handler that carries it out.
 */
public interface ActionCustomizer {
    SelectionHandler getHandler();
}
