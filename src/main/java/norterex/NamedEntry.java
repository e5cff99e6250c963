package norterex;

/**
 * A command in a list: its id and the name it is shown by.
 */
final class NamedEntry {
    private final ActionId id;
    private final String name;

    NamedEntry(ActionId id, String name) {
        this.id = id;
        this.name = name;
    }

    ActionId getId() {
        return id;
    }

    String getName() {
        return name;
    }
}
