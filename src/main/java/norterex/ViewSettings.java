package norterex;

/**
 * What compare windows look like: the configuration's editor font, and the colors of changes.
 */
public final class ViewSettings {
    private final RepoConfig settings;
    private final ColorSettings colors = new ColorSettings();

    ViewSettings(RepoConfig settings) {
        this.settings = settings;
    }

    RepoConfig getSettings() {
        return settings;
    }

    FontSettings getFontSettings() {
        return settings.getEditorFont();
    }

    ColorSettings getColorSettings() {
        return colors;
    }
}
