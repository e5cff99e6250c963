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

    /** "main" or "main:refs/heads/main". */
    public String toArgument() {
        return destination == null ? source : source + ":" + destination;
    }
}
