package norterex;

/**
 * What the setup wizard offers besides its pages: the settings page with the GitHub account, the
 * text on the types of usage and the text on what is new.
 */
final class Configuration {
    private final SettingsPanel settingsPanel;

    Configuration(RepoConfig config, TaskContext context) {
        settingsPanel = new SettingsPanel("Accounts", new AbstractSettingsEntry[] {new GithubSettingsEntry(config.getGithub(), 0, context)});
    }

    SettingsPanel getSettingsPanel() {
        return settingsPanel;
    }

    String getUsageInfo() {
        return "How are you going to use NorteRex?";
    }

    String getWhatsNewInfo() {
        return "This is your first start of NorteRex " + AppInfo.getInstance().getVersion() + ", so all of it is new. "
                + "The Preferences change the choices made here later.";
    }
}
