package norterex;

/**
 * A remote of a repository, by its name.
 */
public final class Remote {
    private final String name;

    public Remote(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * The remote git clone sets up is named origin.
     */
    public boolean isOrigin() {
        return name.equals("origin");
    }

    public String toString() {
        return name;
    }
}
