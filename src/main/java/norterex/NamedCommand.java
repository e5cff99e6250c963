package norterex;

/**
 * A command known by its name.
 */
public class NamedCommand {
    private final String name;

    public NamedCommand(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
