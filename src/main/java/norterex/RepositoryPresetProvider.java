package norterex;

import java.util.Map;

/**
 * What a log window takes from the program: the user's key bindings of the log's actions, the
 * window's history and how it reads the contents of commits.
 */
final class RepositoryPresetProvider {
    private final AppServices services;
    private final HistoryHandler history;

    RepositoryPresetProvider(AppServices services, HistoryHandler history) {
        this.services = services;
        this.history = history;
    }

    Map getKeyBindings() {
        return services.getAccelerators().getLogAccelerators().getAll();
    }

    HistoryHandler getHistory() {
        return history;
    }

    ContentProviderFactory getContentProviderFactory() {
        return new ContentProviderFactory();
    }
}
