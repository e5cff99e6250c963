package norterex;

/**
 * A ref shown at its commit in the log; the current one is the branch HEAD is on.
 */
public final class RefLabel {
    private final RefName name;
    private final boolean current;

    public RefLabel(RefName name, boolean current) {
        this.name = name;
        this.current = current;
    }

    public RefName getName() {
        return name;
    }

    public boolean isCurrent() {
        return current;
    }
}
