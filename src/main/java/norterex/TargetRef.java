package norterex;

/**
 * The names of the refs that point at a commit, as the log shows them.
 */
final class TargetRef {
    private final String names;

    TargetRef(String names) {
        this.names = names;
    }

    public String toString() {
        return names;
    }
}
