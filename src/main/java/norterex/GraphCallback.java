package norterex;

/**
 * Keeps the first commit of a walk, the one it started at, and ends the walk.
 */
final class GraphCallback implements GraphVisitor {
    final GraphModel owner;
    private final ResultHolder holder;

    GraphCallback(GraphModel owner, ResultHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    public boolean visit(CommitNode node) {
        holder.set(node);
        return false;
    }
}
