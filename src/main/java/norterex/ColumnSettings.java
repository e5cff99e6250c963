package norterex;

/**
 * The columns a log window's tables hide, kept in the settings; every table of the window follows
 * a change.
 */
final class ColumnSettings {
    private final TableUiSettings settings;
    private final ListenerList registry;

    ColumnSettings(TableUiSettings settings, ListenerList registry) {
        this.settings = settings;
        this.registry = registry;
    }

    boolean isHidden(String column) {
        return settings.isHidden(column);
    }

    void setHidden(String column, boolean hidden) {
        settings.setHidden(column, hidden);
        registry.fireColumnsChanged(this);
    }
}
