package norterex;

/**
 * A request to apply item changes: the applier and the context, progress and cancel flag it runs
 * with.
 */
abstract class ChangeRequest {
    final ChangeApplier applier;
    final Object context;
    final ProgressTarget progress;
    final Cancellable cancellable;

    ChangeRequest(ChangeApplier applier, Object context, ProgressTarget progress,
                  Cancellable cancellable) {
        this.applier = applier;
        this.context = context;
        this.progress = progress;
        this.cancellable = cancellable;
    }
}
