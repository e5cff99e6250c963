package norterex;

/**
 * A refspec of a pull or push: source ref and, optionally, destination ref.
 */
public final class RemoteRef {
    private final String source;
    private final String destination;

    public RemoteRef(String source, String destination) {
        this.source = source;
        this.destination = destination;
    }

    public String getSource() {
        return source;
    }

    public String getDestination() {
        return destination;
    }

    /**
     * The local branch a refspec pushes: its source when that is a branch's short name; a full ref
     * names none.
     */
    public static String getLocalHeadName(RemoteRef ref) {
        return ref.source.startsWith("refs/") ? null : ref.source;
    }

    /** "main" or "main:refs/heads/main". */
    public String toArgument() {
        return destination == null ? source : source + ":" + destination;
    }
}
