/*
 * Holds one object for each group of options. writeTo stores them under fixed keys and readFrom
 * rebuilds them under the same keys, while createRegistry pairs each stored type name with its
 * class. Every field starts as a new default instance, so a getter returns a usable part before
 * any file is read. Parts are handed out as live objects, so edits made through a getter are what
 * the next writeTo stores.
 */
package norterex;

/**
 * The program's configuration: every option and window state the user sets, kept in one
 * settings file.
 */
public final class RepoConfig implements Persistable, ConfigStore {
    /**
     * Only the file's name; no folder is part of it.
     */
    static final String FILE_NAME = "settings.xml";

    private Formats displaySettings = new Formats();
    private CommitSettings commitSettings = new CommitSettings();
    private ChangesSettings changesSettings = new ChangesSettings();
    private DiffSettings diffSettings = new DiffSettings();
    private WindowState windowState = new WindowState();
    private BackendSettings backendSettings = new BackendSettings();
    /**
     * Unlike every other part, it is final and left out of writeTo and readFrom. A loaded file
     * neither replaces it nor stores it.
     */
    private final Evaluation licenseSettings = new Evaluation();
    private BranchSettings branchSettings = new BranchSettings();
    private GeneralSettings general = new GeneralSettings();
    private PostCommandSettings postCommandSettings = new PostCommandSettings();
    private GithubSettings github = new GithubSettings();
    private FontSettings editorFont = new FontSettings();
    private EditorSettings tools = new EditorSettings();
    private ProxySettings network = new ProxySettings();
    private ComparatorSettings toolSettings = new ComparatorSettings();
    private ModuleOptions moduleOptions = new ModuleOptions();
    private PushSettings pushSettings = new PushSettings();
    private MergeSettings mergeSettings = new MergeSettings();
    private CheckStatus checkStatus = new CheckStatus();
    private MenuState savedFilters = new MenuState();

    /**
     * The stored names of the configuration's classes.
     */
    public static SettingsRegistry createRegistry() {
        // Each register call pairs a stored name with a class and a DefaultFactory. WindowRef,
        // LayoutState, TableState, FilterSettings, OpenInNewWindowSetting and ExternalComparator
        // are registered even though no field here has their type.
        SettingsRegistry registry = new SettingsRegistry();
        // Configuration is the stored name of RepoConfig itself.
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
        registry.register("GithubSettings", GithubSettings.class, new DefaultFactory());
        registry.register("FontSettings", FontSettings.class, new DefaultFactory());
        registry.register("EditorSettings", EditorSettings.class, new DefaultFactory());
        registry.register("ComparatorSettings", ComparatorSettings.class, new DefaultFactory());
        registry.register("ExternalComparator", ExternalComparator.class, new DefaultFactory());
        // ProxySettings, PushSettings and MergeSettings supply their own registry entries through
        // include instead of a register call here.
        registry.include(ProxySettings.createDescriptor());
        registry.register("ModuleOptions", ModuleOptions.class, new DefaultFactory());
        registry.include(PushSettings.createSettingsStore());
        registry.include(MergeSettings.createSettings());
        registry.register("CheckStatus", CheckStatus.class, new DefaultFactory());
        registry.register("SavedFilters", MenuState.class, new DefaultFactory());
        return registry;
    }

    /**
     * readFrom replaces these fields with new objects. A part fetched before a read keeps pointing
     * at the old instance, so fetch parts again after loading.
     */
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

    /**
     * RefreshOnActivationAction reads and flips the refresh-on-activation choice through this
     * part.
     */
    public GeneralSettings getGeneral() {
        return general;
    }

    public GithubSettings getGithub() {
        return github;
    }

    public FontSettings getEditorFont() {
        return editorFont;
    }

    /**
     * The external programs for files and directories, and how many files are opened at once.
     */
    public EditorSettings getTools() {
        return tools;
    }

    public ProxySettings getNetwork() {
        return network;
    }

    /**
     * The external file comparators.
     */
    public ComparatorSettings getToolSettings() {
        return toolSettings;
    }

    public PostCommandSettings getPostCommandSettings() {
        return postCommandSettings;
    }

    public ModuleOptions getModuleOptions() {
        return moduleOptions;
    }

    public MergeSettings getMergeSettings() {
        return mergeSettings;
    }

    public PushSettings getPushSettings() {
        return pushSettings;
    }

    /**
     * Whether the program looks for a new version at the start, and what it found last.
     */
    public CheckStatus getCheckStatus() {
        return checkStatus;
    }

    /**
     * The filter texts the file filter's menu offers.
     */
    public MenuState getSavedFilters() {
        return savedFilters;
    }

    /**
     * The keys name the fields and follow declaration order, skipping licenseSettings. A new part
     * needs a line here, a read under the same key in readFrom, and a registered name for its
     * class in createRegistry.
     */
    public void writeTo(SettingsWriter out) throws SettingsException {
        out.writeObject("displaySettings", displaySettings);
        out.writeObject("commitSettings", commitSettings);
        out.writeObject("changesSettings", changesSettings);
        out.writeObject("diffSettings", diffSettings);
        out.writeObject("windowState", windowState);
        out.writeObject("backendSettings", backendSettings);
        out.writeObject("branchSettings", branchSettings);
        out.writeObject("general", general);
        out.writeObject("postCommandSettings", postCommandSettings);
        out.writeObject("github", github);
        out.writeObject("editorFont", editorFont);
        out.writeObject("tools", tools);
        out.writeObject("network", network);
        out.writeObject("toolSettings", toolSettings);
        out.writeObject("moduleOptions", moduleOptions);
        out.writeObject("pushSettings", pushSettings);
        out.writeObject("mergeSettings", mergeSettings);
        out.writeObject("checkStatus", checkStatus);
        out.writeObject("savedFilters", savedFilters);
    }

    /**
     * Reassigns every field except licenseSettings. Each get receives the key writeTo used and the
     * object the field holds now.
     */
    public void readFrom(Deserializer in) throws SettingsException {
        // Each cast fixes the part's type. A stored object of another class under this key throws
        // ClassCastException and stops the read, leaving the fields read before it already
        // replaced.
        displaySettings = (Formats) in.get("displaySettings", displaySettings);
        commitSettings = (CommitSettings) in.get("commitSettings", commitSettings);
        changesSettings = (ChangesSettings) in.get("changesSettings", changesSettings);
        diffSettings = (DiffSettings) in.get("diffSettings", diffSettings);
        windowState = (WindowState) in.get("windowState", windowState);
        backendSettings = (BackendSettings) in.get("backendSettings", backendSettings);
        branchSettings = (BranchSettings) in.get("branchSettings", branchSettings);
        general = (GeneralSettings) in.get("general", general);
        postCommandSettings = (PostCommandSettings) in.get("postCommandSettings", postCommandSettings);
        github = (GithubSettings) in.get("github", github);
        editorFont = (FontSettings) in.get("editorFont", editorFont);
        tools = (EditorSettings) in.get("tools", tools);
        network = (ProxySettings) in.get("network", network);
        toolSettings = (ComparatorSettings) in.get("toolSettings", toolSettings);
        moduleOptions = (ModuleOptions) in.get("moduleOptions", moduleOptions);
        pushSettings = (PushSettings) in.get("pushSettings", pushSettings);
        mergeSettings = (MergeSettings) in.get("mergeSettings", mergeSettings);
        checkStatus = (CheckStatus) in.get("checkStatus", checkStatus);
        savedFilters = (MenuState) in.get("savedFilters", savedFilters);
    }
}
