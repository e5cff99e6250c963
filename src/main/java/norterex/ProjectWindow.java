package norterex;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

public class ProjectWindow extends AbstractFrame implements ValueSource, TaskListener, ProjectProvider {
    private final ProjectCloser refreshGuard;
    final StatusBarProgress progressHost;
    private final ProgressIndicator statusLine;
    final CommitController commitController;
    final ProjectRefresher refreshService;
    final ActionRegistry commandHandler;
    final WindowContext windowContext;
    final SelectionModel selectionModel;
    final TaskContext repoModel;
    final OutputView outputView;
    final ConfigStore configStore;
    private final SelectionTracker selectionTracker;
    private final DirectoryTree treeView;
    private final ProjectListener projectListener;
    private final MenuFactory menuBuilder;
    final ProjectState projectState = new ProjectState();
    private final ConfigListener windowListener;
    private final JSplitPane splitPane;
    private final KeyLock keyLock;
    private final TaskManager taskRunner;
    private final ActionFactory actionFactory;
    final ProjectModel projectModel;
    private final PanelLayout panelLayout;
    private final JMenuBar menuBar;
    private final BackgroundRefresher backgroundRefresher;
    private final TaskQueue viewHost;
    private final TaskContext secondaryRepoModel;

    ProjectWindow(WindowContext w) {
        super(w.getWindowManager().getRegistry());
        windowContext = w;
        AppServices repoInfo = w.getAppServices();
        final RepoConfig repoSettings = repoInfo.getConfig();
        refreshGuard = new ProjectCloser(this);
        keyLock = KeyLocks.create(refreshGuard);
        selectionModel = new SelectionModel(repoSettings.getDisplaySettings());
        IndicatorModel indicatorVm = new IndicatorModel();
        statusLine = new ProgressIndicator(indicatorVm, DateFormat.getDateTimeInstance());
        statusLine.showIn(this);
        progressHost = new StatusBarProgress(statusLine, indicatorVm);
        treeView = new DirectoryTree(this, w);
        Bookmarks bookmarks = new Bookmarks();
        ToolBarBuilder outputBuilder = ToolBarBuilder.create("output", false);
        outputView = new OutputView(outputBuilder);
        ToolBarBuilder directoriesBuilder = ToolBarBuilder.create("directories", false);
        final DirectoriesPanel directoriesPanel = new DirectoriesPanel(repoInfo.getProjectManager(), treeView);
        directoriesPanel.setToolBar(directoriesBuilder.createToolBar(directoriesPanel));
		ToolBarBuilder filesBuilder = ToolBarBuilder.create("files", false);
		JComponent filesPanel = ColumnFactory.createFilesPanel(filesBuilder.getToolBar(), selectionModel.getTables());
		selectionModel.getTables().getPresenter().setMenuState(repoSettings.getSavedFilters());
		WidthGroup filterVm = new WidthGroup();
        ColumnPanel directoriesColumn =
                ColumnFactory.createDirectoriesColumn(
                        selectionModel.getTables(),
                        filterVm,
                        directoriesBuilder.getToolBar(),
                        bookmarks);
        ColumnPanel filesColumn =
                ColumnFactory.createFilesColumn(
                        selectionModel.getTables(),
                        filterVm,
                        filesPanel,
                        bookmarks);
        splitPane = SplitPanes.create(
                selectionModel.getTables().getDirectoryTable(),
                selectionModel.getTables().getFileTable(),
                directoriesColumn,
                filesColumn);
        configStore = w.getConfigStore();
        final SessionState sessionState = new SessionState();
        refreshService = new ProjectRefresher(
                statusLine,
                new RefreshCallback(this),
                configStore,
                sessionState);
        taskRunner = new TaskManager(refreshService);
        taskRunner.addListener(this);
        progressHost.setTaskManager(taskRunner);
        backgroundRefresher = new BackgroundRefresher(this, projectState, w.getScheduler(), w.getWorker());
        panelLayout = new PanelLayout(this, bookmarks, filterVm);
        commitController = new DefaultCommitController(outputView, sessionState, refreshService, w.getWorker(), this, taskRunner);
        actionFactory = new ActionFactory(w, this, commitController, refreshService);
        projectModel = new ProjectModel(selectionModel, directoriesColumn, filesColumn, statusLine, bookmarks, taskRunner, projectState);
        repoModel = projectModel.createContext(WindowRegistry.INSTANCE.forFrameWithListener(this));
        sessionState.setContext(repoModel);
        secondaryRepoModel = projectModel.createContext(WindowRegistry.INSTANCE.forFrame(this));
        ChangesView changeListener = new ChangesView(
                repoSettings.getCommitSettings().getMessageHistory(),
                repoSettings.getChangesSettings(),
                repoSettings.getDiffSettings(),
                commitController,
                selectionModel,
                projectState,
                actionFactory);
        windowListener = changeListener;
        menuBuilder = new MenuFactory(
                repoInfo.getMenuModel(),
                repoInfo.getToolBarModel(),
                projectModel);
        selectionTracker = new SelectionTracker(
                selectionModel,
                w.getScheduler(),
                projectState,
                configStore,
                refreshService,
                repoModel,
                commitController);
        selectionModel.setListener(selectionTracker);
        SelectionMenuModel selectionWm = new SelectionMenuModel(menuBuilder.getSelectionActions(), w.getUiSettings());
        viewHost = new TaskQueue(
                this,
                repoSettings.getDisplaySettings());
        ChangeProtection createWm = new ChangeProtection(
                actionFactory.createProtectionAction(this, getRepoModel()),
                repoInfo.getConfig().getBranchSettings().getProtectedBranches(),
                repoModel,
                commitController);
        commandHandler = new ActionRegistry(
                viewHost,
                this,
                projectModel,
                progressHost,
                w.getWindowManager(),
                selectionWm,
                w,
                treeView,
                w.getPreferences(),
                refreshService,
                getDialogOwner(),
                outputView,
                selectionModel,
                changeListener,
                actionFactory,
                directoriesPanel,
                taskRunner,
                commitController,
                selectionTracker,
                panelLayout,
                createWm,
                secondaryRepoModel);
        menuBar = menuBuilder.buildMenuBar(this, w.getMenuActions());
        menuBuilder.initToolBar();
        menuBuilder.addFilesToolBar(filesBuilder);
        menuBuilder.addOutputToolBar(outputBuilder);
        menuBuilder.addChangesToolBar(changeListener.getToolBarActions());
        selectionModel.getTables().getDirectoryTable().setPopupMenu(menuBuilder.getDirectoryPopup());
        selectionModel.getTables().getFileTable().setPopupMenu(menuBuilder.getFilePopup());
        ActionListener menuListener =
                createMenuListener(
                        actionFactory,
                        viewHost,
                        createWm);
        TableActions.installDefaultAction(selectionModel.getTables().getFileTable(), menuListener);
        ProjectWatcher.install(
                getDialogOwner(),
                configStore,
                taskRunner,
                selectionModel,
                w.getEnvironment());
        ProgressBinder.bind(backgroundRefresher, statusLine, projectModel, actionFactory.getProgressModel());
        projectListener = new WindowProjectListener(this);
        updateTitle();
        initWindow();
        final WindowState windowState = repoSettings.getWindowState();
        applyFilter(windowState.getFilter());
        panelLayout.setMainComponent(splitPane, null);
        panelLayout.addPanel(outputView.getComponent(), "output", 2, 0);
        panelLayout.addPanel(changeListener.getComponent(), "changes", 2, 1);
        panelLayout.restore(windowState.getProjectFrameLayout());
        int treeWidth = windowState.getProjectFrameTreeWidth();
        if (treeWidth > 0) {
            splitPane.setDividerLocation(MathUtil.clamp(splitPane.getMinimumDividerLocation(), treeWidth, splitPane.getMaximumDividerLocation()));
        }
    }

    @Override
    protected JMenuBar createMenuBar() {
        return menuBar;
    }

    @Override
    protected JComponent createToolBar() {
        final JComponent result = menuBuilder.getToolBar();
        if (HeadlessCheck.isMac() && HeadlessCheck.isQuaquaLookAndFeel()) {
            getRootPane().putClientProperty("apple.awt.brushMetalLook", Boolean.TRUE);
            result.putClientProperty("Quaqua.ToolBar.style", "title");
            result.putClientProperty("Quaqua.ToolBar.isDividerDrawn", Boolean.TRUE);
        }
        return result;
    }

    @Override
    protected JComponent createContentPane() {
        JComponent content = panelLayout.getComponent();
        if (HeadlessCheck.isMac()) {
            JPanel p = new JPanel(new BorderLayout());
            p.add(content, BorderLayout.CENTER);
            p.setOpaque(true);
            content = p;
        }
		GridPanelBuilder builder = new GridPanelBuilder();
		builder.withoutGaps();
		builder.growHorizontally();
		builder.growVertically();
		builder.add(content, 0, 0);
		builder.add(statusLine.getComponent(), 1, 0);
		return builder.build();
    }

    public ProgressTarget getProgressSink() {
        return progressHost;
    }

    public StatusTarget getStatusSink() {
        return progressHost;
    }

    public void beginBusy() {
        UiThread.check();
        Preconditions.checkState(!projectModel.isBusy());
        projectModel.setBusy(true);
        progressHost.setMessage("Please wait");
        panelLayout.showPanels(new String[]{"output"});
    }

    public void endBusy() {
        UiThread.check();
        Preconditions.checkState(projectModel.isBusy());
        panelLayout.restorePanels();
        progressHost.clearMessage();
        projectModel.setBusy(false);
    }

    public Project getProject() {
        return projectModel.getProject();
    }

    public List getTrees() {
        return selectionModel.getItems();
    }

    public AutocrlfProvider getValue() {
        AppServices repoInfo = getRepoInfo();
        BackendSettings repoBackendSettings = repoInfo.getConfig().getBackendSettings();
        // the passwords git asks for while this window's commands run are asked on this window, not once it is closed
        if (!isClosedEventProcessed()) {
            AuthenticationPrompt.install(new PromptingAuthenticator(repoInfo.getCredentials(), secondaryRepoModel));
        }
        StatusSource statusSource =
                com.syntevo.norterex.ssh.SshConnections.create(
                windowContext.getSshClient(),
                repoBackendSettings,
                repoInfo.getKnownHosts(),
                windowContext.getEnvironment(),
                windowContext.getAuthenticator(),
                secondaryRepoModel);
        return new AutocrlfProvider(
                repoBackendSettings.getGitExecutable(), windowContext.getEnvironment(), statusSource, repoBackendSettings.getLineEndings());
    }

    public TaskContext getRepoModel() {
        Preconditions.checkNotNull(repoModel);
        return repoModel;
    }

    @Override
    protected void onActivate() {
        super.onActivate();
        getRepoInfo().getProjectManager().addListener(projectListener);
        getRepoInfo().addConfigListener(windowListener);
    }

    @Override
    protected void onDispose() {
        getRepoInfo().removeConfigListener(windowListener);
        getRepoInfo().getConfig().getWindowState().setProjectFrameTreeWidth(splitPane.getDividerLocation());
        getRepoInfo().getConfig().getWindowState().getProjectFrame().setBounds(getBounds());
        getRepoInfo().getProjectManager().removeListener(projectListener);
        openRepo(null, false);
        selectionModel.dispose();
        taskRunner.dispose();
        panelLayout.dispose();
        actionFactory.getRefreshTimer().stop();
        backgroundRefresher.dispose();
        menuBuilder.dispose();
        AuthenticationPrompt.uninstall();
        super.onDispose();
    }

    @Override
    protected Dimension computeWindowSize() {
        Dimension dim = getPreferredSize();
        Rectangle r = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
        return UiUtil.limit(dim, new Dimension(r.width * 3 / 4, r.height * 3 / 4));
    }

    @Override
    public boolean confirmClose(boolean isExit) {
        return confirmExit(isExit) && super.confirmClose(isExit);
    }

    public TaskContext getSecondaryRepoModel() {
        return secondaryRepoModel;
    }

    public DirectoryTreeView getTreeView() {
        return treeView;
    }

    public TaskQueue getViewHost() {
        return viewHost;
    }

    public SelectionSource getSelectionTracker() {
        return selectionTracker;
    }

    public void openRepo(Project newRepo, boolean provideLocation) {
        UiThread.check();
        if (getProject() != null) {
            refreshGuard.close();
        }
        if (newRepo == null) {
            return;
        }
        getRepoInfo().getProjectManager().markUsed(newRepo);
        subscribeTo(newRepo.getSeries());
        StatusTreeReader filter =
                new StatusTreeReader(
                        newRepo,
                        selectionModel.getTables(),
                        new ProjectCallbacks(this),
                        windowContext.getWorker(),
                        FileMonitors.getDefault(),
                        windowContext.getEnvironment());
        selectionModel.setFilter(filter);
        selectionModel.setRoot(newRepo.getRoot());
        Set missing = selectionTracker.collectMissing(Collections.emptySet());
        setRepoInternal(newRepo);
        outputView.clear();
        if (provideLocation && confirmRemoveMissing(missing, newRepo.getConfig().getRootPaths().size())) {
            Preconditions.checkState(refreshGuard.close());
            windowContext.getAppServices().getProjectManager().removeProject(newRepo);
        }
    }

    public void applyFilter(FilterSettings filter) {
        menuBuilder.applyFilter(filter);
    }

    public ProjectWindow open(Project repo, boolean replaceIfEmpty, boolean provideLocation) {
        if (repo == null) {
            openRepo(null, false);
            return this;
        }
        ProjectWindow dst = resolveWindow(repo, replaceIfEmpty);
        if (dst == null) {
            return null;
        }
        if (dst.getProject() == repo) {
            dst.toFront();
            return dst;
        }
        dst.openRepo(repo, provideLocation);
        return dst;
    }

    public StatusReporter findView(ViewId view) {
        return outputView.findView(view);
    }

    final AppServices getRepoInfo() {
        return windowContext.getAppServices();
    }

    private ProjectWindow resolveWindow(Project repo, boolean replaceIfEmpty) {
        Preconditions.checkNotNull(repo);
        KeyedPointer p = windowContext.getWindowManager().getRegistry().findWindow(repo);
        if (p != null) {
            return (ProjectWindow) p.getWindow();
        }
        if (getProject() == null) {
            return this;
        }
        if (replaceIfEmpty && taskRunner.isIdle()) {
            Boolean openInNewWindow = windowContext.getPreferences().getGeneral().getOpenInNewWindow().getOpenInNewWindow();
            if (openInNewWindow == null) {
                int choice = MessageDialogs.askChoice(
                        "Open Project",
                        "Where do you want to open the project?",
                        "The current project will be closed if you choose to open in the current window.",
                        "New Window",
                        "Current Window",
                        false,
                        getRepoModel());
                // 1 cancels the dialog, 8 selects "New Window"
                if (choice == 1) {
                    return null;
                }
                openInNewWindow = choice == 8;
            }
            return openInNewWindow
                    ? windowContext.getWindowFactory().createWindow()
                    : this;
        }
        return windowContext.getWindowFactory().createWindow();
    }

    private boolean confirmRemoveMissing(Set missing, int total) {
        String title = "Project Opening";
        int count = missing.size();
        if (count == 0) {
            if (total == 0) {
                return MessageDialogs.confirm(
                        title,
                        "Do you want to remove this project?",
                        "This project has no assigned working tree. If you want to provide a new location, click " +
                                DialogTexts.getCancelLabel() + " and use " + windowContext.getActionName(ActionIds.projectOpenWorkingTree) + ".",
                        "Remove",
                        true,
                        getRepoModel());
            }
            return false;
        }
        String directory = null;
        if (count == 1) {
            MissingWorkingTree dec = (MissingWorkingTree) missing.iterator().next();
            directory = dec.getWorkingTree().getLocation().getDirectory().getAbsolutePath();
        }
        if (count == total) {
            return MessageDialogs.confirm(
                    title,
                    "Do you want to remove this project?",
                    directory != null
                            ?
                            "The working tree '" + directory + "' is not available. If it has been moved and you want to " +
                                    "provide the new location, click " + DialogTexts.getCancelLabel() + " and use " +
                                    windowContext.getActionName(ActionIds.projectRelocateWorkingTree) + "."
                            :
                            "No working tree assigned to this project is available. If they have been moved and you want to " +
                                    "provide the new locations, click " + DialogTexts.getCancelLabel() + " and use " + windowContext.getActionName(ActionIds.projectRelocateWorkingTree) + ".",
                    "Remove",
                    true,
                    getRepoModel());
        }
        MessageDialogs.showWarning(
                title,
                directory != null
                        ? "The working tree '" + directory + "' is not available."
                        : count + " working trees assigned to the project are not available.",
                directory != null
                        ? "If the working tree has been moved, use " + windowContext.getActionName(ActionIds.projectRelocateWorkingTree) + " to provide " +
                                "the new location. Use " + windowContext.getActionName(ActionIds.projectRemoveWorkingTree) + " to remove it."
                        : "If the working trees have been moved, use " + windowContext.getActionName(ActionIds.projectRelocateWorkingTree) + " to provide " +
                                "the new locations. Use " + windowContext.getActionName(ActionIds.projectRemoveWorkingTree) + " to remove them.",
                getRepoModel());
        return false;
    }

    private boolean confirmExit(boolean isExit) {
        if (getProject() != null && !taskRunner.isIdle()) {
            String action = isExit ? "Exit" : "Close";
            return MessageDialogs.confirm(
                    action,
                    "Do you really want to " + action.toLowerCase() + " now?",
                    "Currently running background processes will be aborted!",
                    action,
                    true,
                    getRepoModel());
        }
        return true;
    }

    void setRepoInternal(Project newRepo) {
        final Project old = getProject();
        Preconditions.checkState((old != null) ^ (newRepo != null));
        projectModel.setProject(newRepo);
        updateTitle();
        getRepoInfo().getProjectManager().fireProjectChanged(newRepo != null ? newRepo : old);
    }

    final void updateTitle() {
        StringBuilder sb = new StringBuilder();

        Project project = getProject();
        if (project != null) {
            sb.append(project.getName());
            sb.append(" - ");
        }
        sb.append(AppInfo.getInstance().getName());
        sb.append(" ");
        sb.append(AppInfo.getInstance().getVersion());
        boolean beta = windowContext.getLicensing().getLicense().isTimeLimited();
        Date memberExpires = getRepoInfo().getConfig().getLicenseSettings().getExpirationDate();
        Date betaExpires = Boolean.getBoolean("norterex.hideBetaExpirationDate") ? null : AppInfo.getInstance().getBetaExpirationDate();
        if (beta && memberExpires != null && betaExpires != null) {
            if (memberExpires.getTime() < betaExpires.getTime()) {
                betaExpires = null;
            }
        }
        if (betaExpires != null) {
            sb.append(" (expires on ");
            sb.append(getRepoInfo().getConfig().getDisplaySettings().getDateTimeFormat().format(betaExpires));
            sb.append(")");
        } else {
            LicenseInfo.appendEvaluationInfo(windowContext.getLicensing().getLicense(), getRepoInfo().getConfig().getLicenseSettings(), getRepoInfo().getConfig().getDisplaySettings(), sb);
        }
        setTitle(sb.toString());
    }

    void unsubscribeFrom(ProjectSubscription series) {
        selectionModel.getSubscriptions().remove(series.getListener());
    }

    private void subscribeTo(ProjectSubscription series) {
        selectionModel.getSubscriptions().add(series.getListener());
        selectionModel.getTables().applySettings(series.getTableSettings());
    }

    private ActionListener createMenuListener(ActionFactory actions, TaskQueue sourceControl, ChangeProtection changeProtection) {
        OpenSelectionAction openSelection = new OpenSelectionAction(
                projectModel,
                actions.createOpenAction(this, getRepoModel()),
                actions.createOpenExternalAction(this, getRepoModel()),
                actions,
                changeProtection,
                sourceControl);
        return new MenuActionListener(this, openSelection);
    }
}
