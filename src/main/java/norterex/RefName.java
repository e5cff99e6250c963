package norterex;

/**
 * The name of a ref, e.g. "main", "origin/main" or "HEAD".
 */
public final class RefName implements StartPoint {
    public static final RefName HEAD = new RefName("HEAD");

    private final String name;

    public RefName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean equals(Object o) {
        return o instanceof RefName && ((RefName) o).name.equals(name);
    }

    public int hashCode() {
        return name.hashCode();
    }
}
