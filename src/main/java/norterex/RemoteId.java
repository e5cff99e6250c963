package norterex;

/**
 * Where a push goes: a remote, by name, or DEFAULT, where git pushes as it is configured.
 */
final class RemoteId {
    static final RemoteId DEFAULT = new RemoteId(null);

    private final RemoteAddress remote;

    RemoteId(RemoteAddress remote) {
        this.remote = remote;
    }

    RemoteAddress getRemote() {
        return remote;
    }

    /**
     * Git reads a remote's push URL itself, so the push goes by the remote's name with no URL.
     */
    String getPushUrl() {
        return null;
    }
}
