package norterex;

/**
 * The repository a pull or push talks to, by remote name (origin) or URL.
 */
public final class RemoteAddress {
    private final String name;

    public RemoteAddress(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
