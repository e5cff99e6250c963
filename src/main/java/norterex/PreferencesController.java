/*
 * Modal preferences dialog showing a tree of settings pages under Git, user interface, Tools and
 * About. show keeps one instance, loads current values into every page through a ConfigLoader, and
 * runs the dialog. On OK, the pages save into a copy first and then into the real snapshot before
 * the loader is released. The dialog's task context is set only while it runs, which is how a
 * second request to open is detected.
 */
package norterex;

import com.syntevo.norterex.ssh.SshService;

final class PreferencesController extends PageTreeDialog {

    private static PreferencesController instance;

    /**
     * Must run on the UI thread; selectGitNode asks for the Git executable page to be selected
     * when the dialog opens.
     */
    public static void show(TaskContext taskContext, AppContext appContext, boolean selectGitNode) {
        UiThread.check();
        Preconditions.check(taskContext);
        Preconditions.check(appContext);
        // The instance is created once and reused, so the SSH config of later app contexts is not
        // used.
        if (instance == null) {
            instance = new PreferencesController(appContext.getSshConfig());
        }
        // the dialog is already open
        if (instance.commandQueue.getContext() != null) {
            // A second call while the dialog runs cancels its command queue and returns without
            // opening again.
            instance.commandQueue.cancel();
            return;
        }
        instance.commandQueue.setContext(taskContext);
        // Values are loaded before the dialog runs so the panels show current settings. pending is
        // set before the run so onOpened sees it.
        instance.startLoading(appContext.getRepoConfig(), appContext.getSettingsModule());
        instance.pending = selectGitNode;
        try {
            if (!MessageDialogs.run(instance, taskContext)) {
                return;
            }
        } finally {
            // Cleared in finally even if the run throws, so the next show is not taken for an open
            // dialog.
            instance.commandQueue.setContext((TaskContext) null);
        }
        // Flushing happens only when the run returns true.
        appContext.flush();
    }

    private final DialogTaskContext commandQueue = new DialogTaskContext();

    private final ErrorReporter errorHandler;

    private final AcceleratorStore progress;

    private final CleanUpSettings cleanUpSettings;

    private final ComponentNode gitNode;

    private final GitExecutablePanel repositoryPanel;

    private final SshPreferencesPage connectionPanel;

    private final AcceleratorPage recentItems;

    private final GithubSettingsPanel githubPanel;

    private final UserInterfaceOptions uiOptions;

    private final EditorOptions editorOptions;

    private final NetworkOptions networkOptions;

    private final ExternalToolOptions externalToolOptions;

    private final FileToolsPanel fileTools;

    private final DirectoryToolPanel directoryTools;

    private final HistoryOptions historyOptions;

    private final AboutPanel aboutPanel;

    /**
     * Set by show and consumed once in onOpened.
     */
    private boolean pending;

    /**
     * Created for each show by startLoading, then released and cleared in onOk.
     */
    private ConfigLoader loader;

    private PreferencesController(SshService sshConfig) {
        this.errorHandler = new ErrorReporter(commandQueue);
        this.progress = new AcceleratorStore();
        setTitle("Preferences");
        // The most file tools the File Tools page keeps.
        int limit = 500;
        UserInfo userInfo = UserInfo.current();
        repositoryPanel = new GitExecutablePanel();
        connectionPanel = new SshPreferencesPage(sshConfig, commandQueue);
        cleanUpSettings = new CleanUpSettings();
        recentItems = new AcceleratorPage();
        githubPanel = new GithubSettingsPanel(commandQueue);
        uiOptions = new UserInterfaceOptions();
        editorOptions = new EditorOptions("Built-in Text Editors");
        networkOptions = new NetworkOptions();
        externalToolOptions = new ExternalToolOptions(commandQueue);
        fileTools = new FileToolsPanel((new StringBuilder()).append(userInfo.getName()).append("'s").toString(), commandQueue, limit);
        directoryTools = new DirectoryToolPanel(commandQueue);
        historyOptions = new HistoryOptions(commandQueue);
        aboutPanel = new AboutPanel(userInfo.getName(), userInfo.getEmail());
        // Group nodes have no component, only a title.
        ComponentNode gitGroup = addNode(null, "Git", null);
        // The Git executable page's node is the one selected when pending is set.
        gitNode = addNode(repositoryPanel, gitGroup);
        addNode(connectionPanel, gitGroup);
        addNode(recentItems, gitGroup);
        addNode(githubPanel, gitGroup);
        addNode(cleanUpSettings, gitGroup);
        addNode(networkOptions, gitGroup);
        ComponentNode uiNode = addNode(uiOptions, null);
        addNode(editorOptions, uiNode);
        ComponentNode toolsGroup = addNode(null, "Tools", null);
        addNode(externalToolOptions, toolsGroup);
        addNode(historyOptions, toolsGroup);
        // These two panels are not SettingsPage instances, so their component and title are passed
        // directly.
        addNode(fileTools.getComponent(), "File Tools", toolsGroup);
        addNode(directoryTools.getComponent(), "Directory Tool", toolsGroup);
        addNode(aboutPanel, null);
    }

    @Override
    protected void onOk() {
        try {
            // The values are checked on a copy first, so that a refused value changes nothing.
            save(loader.getCopy());
            save((ConfigSnapshot) loader.get());
        } catch (UserException ex) {
            errorHandler.report(ex);
            return;
        }
        loader.release();
        loader = null;
        progress.finish();
        super.onOk();
    }

    @Override
    protected void onOpened() {
        super.onOpened();
        if (pending) {
            selectNode(gitNode);
            pending = false;
        }
    }

    private void startLoading(RepoConfig snapshot, ValueMaps settingsModule) {
        // progress.start here is paired with progress.finish in onOk.
        loader = new ConfigLoader(snapshot, settingsModule);
        progress.start();
        apply((ConfigSnapshot) loader.get());
    }

    /**
     * Both the Git executable and SSH pages read the same repository section of the snapshot.
     */
    private void apply(ConfigSnapshot snapshot) {
        RepoConfig values = snapshot.get();
        repositoryPanel.load(snapshot.getRepository());
        githubPanel.loadSettings(snapshot.getGithub());
        connectionPanel.load(snapshot.getRepository());
        uiOptions.load(snapshot.getUi(), snapshot.getCommandSettings(), values.getTools(), snapshot.getKeyStrokes());
        editorOptions.load(snapshot.getEditor());
        cleanUpSettings.loadSettings(values.getPostCommandSettings());
        networkOptions.load(values.getNetwork());
        externalToolOptions.load(values.getToolSettings());
        historyOptions.load(values.getCommitSettings());
        fileTools.load(values.getTools().getFileTools());
        directoryTools.load(values.getTools().getDirectoryTools());
        aboutPanel.load(snapshot.getAbout());
        recentItems.load(progress);
    }

    private void save(ConfigSnapshot snapshot) throws UserException {
        RepoConfig values = snapshot.get();
        githubPanel.saveSettings(snapshot.getGithub());
        repositoryPanel.save(snapshot.getRepository());
        connectionPanel.save(snapshot.getRepository());
        uiOptions.save(snapshot.getUi(), snapshot.getCommandSettings(), values.getTools(), snapshot.getKeyStrokes());
        editorOptions.save(snapshot.getEditor());
        cleanUpSettings.saveSettings(values.getPostCommandSettings());
        networkOptions.save(values.getNetwork());
        externalToolOptions.save(values.getToolSettings());
        historyOptions.save(values.getCommitSettings());
        fileTools.save(values.getTools().getFileTools());
        directoryTools.save(values.getTools().getDirectoryTools());
        aboutPanel.save(snapshot.getAbout());
        recentItems.save(progress);
    }

    /**
     * Uses the page's own component and title.
     */
    private ComponentNode addNode(SettingsPage panel, ComponentNode parent) {
        return addNode(panel.getComponent(), panel.getTitle(), parent);
    }
}
