package norterex;

/**
 * Creates the state stores of file dialogs.
 */
final class LastDirectoryStores {
    private LastDirectoryStores() {
    }

    static LastDirectoryStore create(String key, TaskContextHolder context) {
        return new LastDirectoryStore(key, context);
    }
}
