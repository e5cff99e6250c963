/*
 * Wraps one RepoConfig and hands out its parts under the names of the preference pages, so every
 * page reaches its part through the same snapshot. The snapshot only forwards to the config it was
 * given.
 */
package norterex;

/**
 * The settings the preferences edit, by page: the configuration and the objects it holds.
 */
final class ConfigSnapshot {
    private final RepoConfig config;

    ConfigSnapshot(RepoConfig config) {
        this.config = config;
    }

    RepoConfig get() {
        return config;
    }

    BackendSettings getRepository() {
        return config.getBackendSettings();
    }

    GithubSettings getGithub() {
        return config.getGithub();
    }

    /**
     * The UI page gets the open-in-new-window setting within the general settings, not the general
     * settings themselves.
     */
    OpenInNewWindowSetting getUi() {
        return config.getGeneral().getOpenInNewWindow();
    }

    GeneralSettings getCommandSettings() {
        return config.getGeneral();
    }

    WindowState getKeyStrokes() {
        return config.getWindowState();
    }

    FontSettings getEditor() {
        return config.getEditorFont();
    }

    Evaluation getAbout() {
        return config.getLicenseSettings();
    }
}
