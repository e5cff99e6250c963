package norterex;

/**
 * Takes the options a BaseVisitor hands it, each with the number of its slot.
 */
interface Visitor {
    void visitOption(Object option, int slot);
}
