/*
 * Adapts ProgressListener callbacks to a Consumer: each notifyChange bundles source, target and
 * progress into a new ProgressEvent and passes it to the consumer.
 */
package norterex;

import java.util.function.Consumer;

final class ProgressEventForwarder implements ProgressListener {
    final Consumer target;

    ProgressEventForwarder(Consumer target) {
        this.target = target;
    }

    public void notifyChange(ProgressSource source, ProgressTarget progressTarget, Progress progress) {
        ProgressEvent event = new ProgressEvent(source, progressTarget, progress);
        target.accept(event);
    }
}
