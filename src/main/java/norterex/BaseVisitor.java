package norterex;

/**
 * Hands the options of an OptionSet to a Visitor slot by slot; visitEmpty leaves a slot empty.
 */
abstract class BaseVisitor {
    private int slot;

    BaseVisitor(OptionSet options) {
    }

    public abstract void visit(Visitor v);

    protected final void visitOption(Object option, Visitor v) {
        v.visitOption(option, slot++);
    }

    protected final void visitEmpty() {
        slot++;
    }
}
