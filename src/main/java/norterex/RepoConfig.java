package norterex;

/**
 * The program's configuration: every option and window state the user sets, kept in one
 * settings file.
 */
public final class RepoConfig implements Persistable, ConfigStore {
    static final String FILE_NAME = "settings.xml";

    private Formats displaySettings = new Formats();
    private CommitSettings commitSettings = new CommitSettings();
    private ChangesSettings changesSettings = new ChangesSettings();
    private DiffSettings diffSettings = new DiffSettings();
    private WindowState windowState = new WindowState();
    private BackendSettings backendSettings = new BackendSettings();
    private final Evaluation licenseSettings = new Evaluation();
    private BranchSettings branchSettings = new BranchSettings();
    private GeneralSettings general = new GeneralSettings();
    private PostCommandSettings postCommandSettings = new PostCommandSettings();

    /**
     * The stored names of the configuration's classes.
     */
    public static SettingsRegistry createRegistry() {
        SettingsRegistry registry = new SettingsRegistry();
        registry.register("Configuration", RepoConfig.class, new DefaultFactory());
        registry.register("DisplaySettings", Formats.class, new DefaultFactory());
        registry.register("CommitSettings", CommitSettings.class, new DefaultFactory());
        registry.register("ChangesSettings", ChangesSettings.class, new DefaultFactory());
        registry.register("DiffSettings", DiffSettings.class, new DefaultFactory());
        registry.register("WindowState", WindowState.class, new DefaultFactory());
        registry.register("WindowRef", WindowRef.class, new DefaultFactory());
        registry.register("LayoutState", LayoutState.class, new DefaultFactory());
        registry.register("TableState", TableState.class, new DefaultFactory());
        registry.register("FilterSettings", FilterSettings.class, new DefaultFactory());
        registry.register("BackendSettings", BackendSettings.class, new DefaultFactory());
        registry.register("BranchSettings", BranchSettings.class, new DefaultFactory());
        registry.register("GeneralSettings", GeneralSettings.class, new DefaultFactory());
        registry.register("OpenInNewWindowSetting", OpenInNewWindowSetting.class, new DefaultFactory());
        registry.register("PostCommandSettings", PostCommandSettings.class, new DefaultFactory());
        return registry;
    }

    public Formats getDisplaySettings() {
        return displaySettings;
    }

    public CommitSettings getCommitSettings() {
        return commitSettings;
    }

    public ChangesSettings getChangesSettings() {
        return changesSettings;
    }

    public DiffSettings getDiffSettings() {
        return diffSettings;
    }

    public WindowState getWindowState() {
        return windowState;
    }

    public BackendSettings getBackendSettings() {
        return backendSettings;
    }

    public Evaluation getLicenseSettings() {
        return licenseSettings;
    }

    public BranchSettings getBranchSettings() {
        return branchSettings;
    }

    public GeneralSettings getGeneral() {
        return general;
    }

    public PostCommandSettings getPostCommandSettings() {
        return postCommandSettings;
    }

    public void writeTo(Serializer2 out) throws ActionException {
        out.writeObject("displaySettings", displaySettings);
        out.writeObject("commitSettings", commitSettings);
        out.writeObject("changesSettings", changesSettings);
        out.writeObject("diffSettings", diffSettings);
        out.writeObject("windowState", windowState);
        out.writeObject("backendSettings", backendSettings);
        out.writeObject("branchSettings", branchSettings);
        out.writeObject("general", general);
        out.writeObject("postCommandSettings", postCommandSettings);
    }

    public void readFrom(Deserializer in) throws ActionException {
        displaySettings = (Formats) in.get("displaySettings", displaySettings);
        commitSettings = (CommitSettings) in.get("commitSettings", commitSettings);
        changesSettings = (ChangesSettings) in.get("changesSettings", changesSettings);
        diffSettings = (DiffSettings) in.get("diffSettings", diffSettings);
        windowState = (WindowState) in.get("windowState", windowState);
        backendSettings = (BackendSettings) in.get("backendSettings", backendSettings);
        branchSettings = (BranchSettings) in.get("branchSettings", branchSettings);
        general = (GeneralSettings) in.get("general", general);
        postCommandSettings = (PostCommandSettings) in.get("postCommandSettings", postCommandSettings);
    }
}
