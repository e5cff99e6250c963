package norterex;

/**
 * Visits the command entries of a menu definition.
 */
public abstract class ActionVisitor {
    public abstract void visit(ActionId entry);
}
