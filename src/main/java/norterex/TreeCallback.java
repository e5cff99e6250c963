package norterex;

/**
 * Takes the commit whose tree a checkout reads the file from.
 */
final class TreeCallback {
    final CheckoutJob job;
    private final ResultHolder holder;

    TreeCallback(CheckoutJob job, ResultHolder holder) {
        this.job = job;
        this.holder = holder;
    }

    void found(CommitId commit) {
        holder.set(commit);
    }
}
