package norterex;

/**
 * Open or Open Working Tree: opens a working tree in a new or an existing project, or, unless
 * detached, in the window's project.
 */
final class OpenRepositoryRequest extends OpenRequest {
    private final ProjectModel scope;
    private final boolean detached;
    private RequestPayload payload;

    OpenRepositoryRequest(ProjectWindow window, boolean detached) {
        this.scope = window.projectModel;
        this.detached = detached;
        new OpenRepositoryHandler(this, new RepositoryStore(window), window, window.getViewHost());
    }

    public boolean isDetached() {
        return detached;
    }

    public Project getProject() {
        return scope.getProject();
    }

    /**
     * Null unless the request starts from a file.
     */
    public RequestPayload getPayload() {
        return payload;
    }

    public void setPayload(RequestPayload payload) {
        this.payload = payload;
    }
}
