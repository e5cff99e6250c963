package norterex;

/**
 * Visits the properties and items of an object graph (see AbstractVisitor).
 */
public interface PropertyVisitor {
}
