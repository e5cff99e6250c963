package norterex;

/**
 * An item that hands its properties and child items to a visitor.
 */
public interface VisitableItem {
    void accept(PropertyVisitor visitor) throws VisitorException;
}
