package norterex;

/**
 * The repository a pull or push talks to, by remote name (origin) or URL.
 */
public final class Branch {
    private final String name;

    public Branch(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
