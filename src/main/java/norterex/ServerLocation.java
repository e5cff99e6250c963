package norterex;

/**
 * The server that asks for authentication, named as git names it.
 */
public final class ServerLocation {
    private final String name;

    public ServerLocation(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
