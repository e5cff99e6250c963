package norterex;

/**
 * Creates the state stores of file dialogs.
 */
final class EditorStateStores {
    private EditorStateStores() {
    }

    static EditorStateStore create(String key, TaskContextHolder context) {
        return new EditorStateStore(key, context);
    }
}
