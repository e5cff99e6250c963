package norterex;

/**
 * Told about each commit of a walk through the history, newest first; false ends the walk.
 */
interface GraphVisitor {
    boolean visit(CommitNode node);
}
