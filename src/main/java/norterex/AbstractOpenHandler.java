package norterex;

/**
 * Carries out a request of the window; host is the window's environment.
 */
abstract class AbstractOpenHandler {
    protected final TaskQueue host;

    protected AbstractOpenHandler(OpenRequest request, TaskQueue host) {
        Preconditions.checkNotNull(request);
        this.host = Preconditions.checkNotNull(host);
    }

    protected TaskQueue getExecutor() {
        return host;
    }

    protected abstract void runAction(OpenRequest request);

    protected abstract boolean checkEnabled(OpenRequest request);
}
