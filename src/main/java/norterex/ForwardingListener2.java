package norterex;

final class ForwardingListener2 implements ChangeListener {
    final FileFilter2 target;

    ForwardingListener2(FileFilter2 target) {
        this.target = target;
    }

    /**
     * Wraps the three arguments in one ProgressEvent and passes it to the target.
     */
    public void notifyChange(ProgressSource source, ProgressTarget progressTarget, Progress progress) {
        ProgressEvent event = new ProgressEvent(source, progressTarget, progress);
        target.accept(event);
    }
}
