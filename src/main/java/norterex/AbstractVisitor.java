/*
 * Base visitor that ignores scalar and plain-collection properties and turns item properties into
 * calls of the subclass's visit hook. For deep visits it then calls accept on the item, which
 * walks the item's own properties with this same visitor, so nested items are reached recursively.
 * visit always runs before accept, so a subclass sees a parent before its children. The shallow
 * methods stop after the hook, and every item method returns at once on a null value.
 */
package norterex;

import java.util.Collection;

public abstract class AbstractVisitor extends RevisionProcessor
    implements PropertyVisitor {

    protected abstract void visit(VisitableItem item,
            VisitMode visitType) throws ItemVisitException;

    protected AbstractVisitor(Revision revision) {
        super(revision);
    }

    public void visitBooleanObject(String property, Boolean value) {}

    public void visitBoolean(String property, boolean value) {}

    public void visitIntegerObject(String property, Integer value) {}

    public void visitInt(String property, int value) {}

    public void visitLongObject(String property, Long value) {}

    public void visitLong(String property, long value) {}

    public void visitString(String property, String value) {}

    public void visitItems(String property, Collection value)
            throws VisitorException {
        if (value == null) {
            return;
        }

        // The raw collection is cast unchecked, and each element is visited in deep mode under an
        // empty property name rather than the collection's property name.
        for (VisitableItem item: (Collection<VisitableItem>) value) {
            visitItemWithMode("", item, VisitModes.DEEP);
        }
    }

    public void visitCollection(String property, Collection value) {}

    public void visitItem(String property, VisitableItem value)
            throws VisitorException {
        if (value == null) {
            return;
        }

        // The hook runs before accept, so the item is handled before any item nested inside it is
        // visited.
        visit(value, VisitModes.DEEP);
        value.accept(this);
    }

    public void visitItemShallow(String property, VisitableItem value)
            throws VisitorException {
        if (value == null) {
            return;
        }

        visit(value, VisitModes.SHALLOW);
    }

    public void visitItemWithMode(String property, VisitableItem value,
            VisitMode visitType) throws VisitorException {
        if (value == null) {
            return;
        }

        visit(value, visitType);

        // Only DEEP descends, compared by reference; SHALLOW or any other mode stops after the
        // hook.
        if (visitType == VisitModes.DEEP) {
            value.accept(this);
        }
    }
}
