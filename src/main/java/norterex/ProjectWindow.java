/*
 * Main project window that builds and wires the views, models, task runner, actions and menus for
 * one project at a time. The constructor creates components in dependency order, restores panel
 * layout and divider from saved window state, and leaves the window without a project. openProject
 * closes any current project, installs a status reader and root for the new one, and may offer to
 * remove it when its working trees are missing. onActivate and onDispose attach and detach
 * app-wide listeners, and disposal saves geometry before shutting the helpers down.
 */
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
    /**
     * Closes the current project; it is also handed to the key lock at construction.
     */
    private final ProjectCloser projectCloser;
    final StatusBarProgress progressHost;
    private final ProgressIndicator statusLine;
    final CommitController commitController;
    final ProjectRefresher refreshService;
    final ActionRegistry actionRegistry;
    final WindowContext windowContext;
    final SelectionModel selectionModel;
    final TaskContext taskContext;
    final OutputView outputView;
    final ConfigStore configStore;
    private final SelectionTracker selectionTracker;
    private final DirectoryTree treeView;
    private final ProjectListener projectListener;
    private final MenuFactory menuBuilder;
    /**
     * Initialised before the constructor body runs, so the background refresher, project model,
     * changes view and selection tracker all receive this one instance.
     */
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
    private final TaskContext secondaryTaskContext;

    /**
     * Order matters here: each component receives ones built above it, for example the task
     * manager wraps the refresher, and the session state gets its task context only after the
     * project model has created it.
     */
    ProjectWindow(WindowContext windowContext) {
        super(windowContext.getWindowManager().getRegistry());
        this.windowContext = windowContext;
        AppServices appServices = windowContext.getAppServices();
        final RepoConfig config = appServices.getConfig();
        projectCloser = new ProjectCloser(this);
        keyLock = KeyLocks.create(projectCloser);
        selectionModel = new SelectionModel(config.getDisplaySettings());
        IndicatorModel indicatorModel = new IndicatorModel();
        statusLine = new ProgressIndicator(indicatorModel, DateFormat.getDateTimeInstance());
        // The status line is put into this frame before any progress host or task manager refers
        // to it.
        statusLine.showIn(this);
        progressHost = new StatusBarProgress(statusLine, indicatorModel);
        treeView = new DirectoryTree(this, windowContext);
        Bookmarks bookmarks = new Bookmarks();
        ToolBarBuilder outputBuilder = ToolBarBuilder.create("output", false);
        outputView = new OutputView(outputBuilder);
        ToolBarBuilder directoriesBuilder = ToolBarBuilder.create("directories", false);
        final DirectoriesPanel directoriesPanel = new DirectoriesPanel(appServices.getProjectManager(), treeView);
        directoriesPanel.setToolBar(directoriesBuilder.createToolBar(directoriesPanel));
		ToolBarBuilder filesBuilder = ToolBarBuilder.create("files", false);
		JComponent filesPanel = ColumnFactory.createFilesPanel(filesBuilder.getToolBar(), selectionModel.getTables());
		selectionModel.getTables().getPresenter().setMenuState(config.getSavedFilters());
		// One WidthGroup instance is passed to both columns and later to the panel layout.
		WidthGroup filter = new WidthGroup();
        ColumnPanel directoriesColumn =
                ColumnFactory.createDirectoriesColumn(
                        selectionModel.getTables(),
                        filter,
                        directoriesBuilder.getToolBar(),
                        bookmarks);
        ColumnPanel filesColumn =
                ColumnFactory.createFilesColumn(
                        selectionModel.getTables(),
                        filter,
                        filesPanel,
                        bookmarks);
        splitPane = SplitPanes.create(
                selectionModel.getTables().getDirectoryTable(),
                selectionModel.getTables().getFileTable(),
                directoriesColumn,
                filesColumn);
        configStore = windowContext.getConfigStore();
        // Shared by the refresher and the commit controller; its task context is filled in further
        // down once the project model exists.
        final SessionState sessionState = new SessionState();
        refreshService = new ProjectRefresher(
                statusLine,
                new RefreshCallback(this),
                configStore,
                sessionState);
        taskRunner = new TaskManager(refreshService);
        // This window listens to the task manager as a TaskListener.
        taskRunner.addListener(this);
        progressHost.setTaskManager(taskRunner);
        backgroundRefresher = new BackgroundRefresher(this, projectState, windowContext.getScheduler(), windowContext.getWorker());
        panelLayout = new PanelLayout(this, bookmarks, filter);
        commitController = new DefaultCommitController(outputView, sessionState, refreshService, windowContext.getWorker(), this, taskRunner);
        actionFactory = new ActionFactory(windowContext, this, commitController, refreshService);
        projectModel = new ProjectModel(selectionModel, directoriesColumn, filesColumn, statusLine, bookmarks, taskRunner, projectState);
        // Two contexts come from the project model: this one is bound with the window as listener,
        // the secondary one only to the frame; the secondary one backs credential prompts and SSH
        // connections in getValue and the action registry.
        taskContext = projectModel.createContext(WindowRegistry.INSTANCE.forFrameWithListener(this));
        sessionState.setContext(taskContext);
        secondaryTaskContext = projectModel.createContext(WindowRegistry.INSTANCE.forFrame(this));
        ChangesView changesView = new ChangesView(
                config.getCommitSettings().getMessageHistory(),
                config.getChangesSettings(),
                config.getDiffSettings(),
                commitController,
                selectionModel,
                projectState,
                actionFactory);
        // The changes view doubles as the config listener registered in onActivate and removed in
        // onDispose.
        windowListener = changesView;
        menuBuilder = new MenuFactory(
                appServices.getMenuModel(),
                appServices.getToolBarModel(),
                projectModel);
        selectionTracker = new SelectionTracker(
                selectionModel,
                windowContext.getScheduler(),
                projectState,
                configStore,
                refreshService,
                taskContext,
                commitController);
        // Selection changes in the tables are routed to the tracker from here on.
        selectionModel.setListener(selectionTracker);
        SelectionMenuModel selectionMenuModel = new SelectionMenuModel(menuBuilder.getSelectionActions(), windowContext.getUiSettings());
        viewHost = new TaskQueue(
                this,
                config.getDisplaySettings());
        // Change protection gets the protected branch list from the branch settings and a
        // protection action created for this window.
        ChangeProtection changeProtection = new ChangeProtection(
                actionFactory.createProtectionAction(this, getTaskContext()),
                appServices.getConfig().getBranchSettings().getProtectedBranches(),
                taskContext,
                commitController);
        actionRegistry = new ActionRegistry(
                viewHost,
                this,
                projectModel,
                progressHost,
                windowContext.getWindowManager(),
                selectionMenuModel,
                windowContext,
                treeView,
                windowContext.getPreferences(),
                refreshService,
                getDialogOwner(),
                outputView,
                selectionModel,
                changesView,
                actionFactory,
                directoriesPanel,
                taskRunner,
                commitController,
                selectionTracker,
                panelLayout,
                changeProtection,
                secondaryTaskContext);
        // The toolbars created empty by the builders above are filled here, and the two table
        // popups come from the same menu factory.
        menuBar = menuBuilder.buildMenuBar(this, windowContext.getMenuActions());
        menuBuilder.initToolBar();
        menuBuilder.addFilesToolBar(filesBuilder);
        menuBuilder.addOutputToolBar(outputBuilder);
        menuBuilder.addChangesToolBar(changesView.getToolBarActions());
        selectionModel.getTables().getDirectoryTable().setPopupMenu(menuBuilder.getDirectoryPopup());
        selectionModel.getTables().getFileTable().setPopupMenu(menuBuilder.getFilePopup());
        ActionListener menuListener =
                createMenuListener(
                        actionFactory,
                        viewHost,
                        changeProtection);
        // The file table's default action, such as a double-click or Enter, goes through the
        // open-selection listener built by createMenuListener.
        TableActions.installDefaultAction(selectionModel.getTables().getFileTable(), menuListener);
        ProjectWatcher.install(
                getDialogOwner(),
                configStore,
                taskRunner,
                selectionModel,
                windowContext.getEnvironment());
        ProgressBinder.bind(backgroundRefresher, statusLine, projectModel, actionFactory.getProgressModel());
        projectListener = new WindowProjectListener(this);
        // With no project yet, the title holds only the application name, version and licence
        // suffix.
        updateTitle();
        initWindow();
        final WindowState windowState = config.getWindowState();
        applyFilter(windowState.getFilter());
        // The split pane is the main component; output and changes are added as named panels whose
        // arrangement is then restored from the saved layout.
        panelLayout.setMainComponent(splitPane, null);
        panelLayout.addPanel(outputView.getComponent(), "output", 2, 0);
        panelLayout.addPanel(changesView.getComponent(), "changes", 2, 1);
        panelLayout.restore(windowState.getProjectFrameLayout());
        int treeWidth = windowState.getProjectFrameTreeWidth();
        // Only a positive saved width is applied, clamped to the divider's current range; for
        // example, 900 with a range of 50 to 600 gives 600.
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
        // On macOS with that look and feel, client properties ask for a brushed-metal root pane
        // and a title-style toolbar with a divider.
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
        // On macOS the layout is wrapped in an opaque BorderLayout panel before going into the
        // grid.
        if (HeadlessCheck.isMac()) {
            JPanel p = new JPanel(new BorderLayout());
            p.add(content, BorderLayout.CENTER);
            p.setOpaque(true);
            content = p;
        }
		// Places the content and the status line in a gapless grid that grows in both directions.
		GridPanelBuilder builder = new GridPanelBuilder();
		builder.withoutGaps();
		builder.growHorizontally();
		builder.growVertically();
		builder.add(content, 0, 0);
		builder.add(statusLine.getComponent(), 1, 0);
		return builder.build();
    }

    /**
     * The same status-bar progress object serves as both progress and status sink.
     */
    public ProgressTarget getProgressSink() {
        return progressHost;
    }

    public StatusTarget getStatusSink() {
        return progressHost;
    }

    /**
     * Must run on the UI thread and fails if the model is already busy; each call must be paired
     * with endBusy, which restores the panels hidden here while only output is shown.
     */
    public void beginBusy() {
        UiThread.check();
        Preconditions.checkState(!projectModel.isBusy());
        projectModel.setBusy(true);
        progressHost.setMessage("Please wait");
        panelLayout.showPanels(new String[]{"output"});
    }

    /**
     * Undoes beginBusy in reverse: panels first, then message, and finally the busy flag.
     */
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

    /**
     * Builds a new git environment on each call from the backend settings: git executable,
     * environment, an SSH-backed status source tied to the secondary context, and line-ending
     * setting.
     */
    public GitEnvironment getValue() {
        AppServices appServices = getAppServices();
        BackendSettings repoBackendSettings = appServices.getConfig().getBackendSettings();
        // the passwords git asks for while this window's commands run are asked on this window, not once it is closed
        if (!isClosedEventProcessed()) {
            AuthenticationPrompt.install(new PromptingAuthenticator(appServices.getCredentials(), secondaryTaskContext));
        }
        StatusSource statusSource =
                com.syntevo.norterex.ssh.SshConnections.create(
                windowContext.getSshClient(),
                repoBackendSettings,
                appServices.getKnownHosts(),
                windowContext.getEnvironment(),
                windowContext.getAuthenticator(),
                secondaryTaskContext);
        return new GitEnvironment(
                repoBackendSettings.getGitExecutable(), windowContext.getEnvironment(), statusSource, repoBackendSettings.getLineEndings());
    }

    public TaskContext getTaskContext() {
        // Fails fast with a null check instead of returning a context that was never set.
        Preconditions.checkNotNull(taskContext);
        return taskContext;
    }

    @Override
    protected void onActivate() {
        super.onActivate();
        // Paired with the removals in onDispose, which detach the same listener instances.
        getAppServices().getProjectManager().addListener(projectListener);
        getAppServices().addConfigListener(windowListener);
    }

    @Override
    protected void onDispose() {
        getAppServices().removeConfigListener(windowListener);
        // Divider location and frame bounds are stored before any teardown, while the split pane
        // and frame still hold their current geometry.
        getAppServices().getConfig().getWindowState().setProjectFrameTreeWidth(splitPane.getDividerLocation());
        getAppServices().getConfig().getWindowState().getProjectFrame().setBounds(getBounds());
        getAppServices().getProjectManager().removeListener(projectListener);
        // Passing null closes the current project, if any, and opens nothing.
        openProject(null, false);
        selectionModel.dispose();
        taskRunner.dispose();
        panelLayout.dispose();
        actionFactory.getRefreshTimer().stop();
        backgroundRefresher.dispose();
        menuBuilder.dispose();
        // Removes the authentication prompt installed by getValue.
        AuthenticationPrompt.uninstall();
        super.onDispose();
    }

    @Override
    protected Dimension computeWindowSize() {
        Dimension dim = getPreferredSize();
        Rectangle r = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
        // Preferred size limited to three quarters of the usable screen; for example, bounds of
        // 1920 by 1040 give a limit of 1440 by 780.
        return UiUtil.limit(dim, new Dimension(r.width * 3 / 4, r.height * 3 / 4));
    }

    @Override
    public boolean confirmClose(boolean isExit) {
        // Short-circuits: the base close check runs only after the user has accepted aborting
        // running tasks, or when nothing is running.
        return confirmExit(isExit) && super.confirmClose(isExit);
    }

    public TaskContext getSecondaryTaskContext() {
        return secondaryTaskContext;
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

    /**
     * Must run on the UI thread. A current project is always closed first; a null project then
     * leaves the window empty. For a new project, the subscription, status reader and root are set
     * up before setProject, so the tables are ready when listeners hear of the change.
     */
    public void openProject(Project project, boolean provideLocation) {
        UiThread.check();
        if (getProject() != null) {
            projectCloser.close();
        }
        if (project == null) {
            return;
        }
        getAppServices().getProjectManager().markUsed(project);
        subscribeTo(project.getSubscription());
        StatusTreeReader filter =
                new StatusTreeReader(
                        project,
                        selectionModel.getTables(),
                        new ProjectCallbacks(this),
                        windowContext.getWorker(),
                        FileMonitors.getDefault(),
                        windowContext.getEnvironment());
        selectionModel.setReader(filter);
        selectionModel.setRoot(project.getRoot());
        // The tracker collects the missing working trees, starting from an empty set.
        Set missing = selectionTracker.collectMissing(Collections.emptySet());
        setProject(project);
        outputView.clear();
        // Removal is offered only when provideLocation is set; if the user accepts, the closer
        // must succeed before the project is removed from the manager.
        if (provideLocation && confirmRemoveMissing(missing, project.getConfig().getRootPaths().size())) {
            Preconditions.checkState(projectCloser.close());
            windowContext.getAppServices().getProjectManager().removeProject(project);
        }
    }

    public void applyFilter(FilterSettings filter) {
        menuBuilder.applyFilter(filter);
    }

    /**
     * Returns the window that now shows the project, this window after a null project (which only
     * closes the current one), or null when the user cancels the window choice; a window already
     * showing the project is brought to the front.
     */
    public ProjectWindow open(Project project, boolean replaceIfEmpty, boolean provideLocation) {
        if (project == null) {
            openProject(null, false);
            return this;
        }
        ProjectWindow window = resolveWindow(project, replaceIfEmpty);
        if (window == null) {
            return null;
        }
        if (window.getProject() == project) {
            window.toFront();
            return window;
        }
        window.openProject(project, provideLocation);
        return window;
    }

    public StatusReporter findView(ViewId view) {
        return outputView.findView(view);
    }

    final AppServices getAppServices() {
        return windowContext.getAppServices();
    }

    /**
     * Decides in order: a window already registered for the project; this window if it has no
     * project; the saved preference or a question when replaceIfEmpty is set and no task is
     * running; otherwise a new window.
     */
    private ProjectWindow resolveWindow(Project project, boolean replaceIfEmpty) {
        Preconditions.checkNotNull(project);
        KeyedPointer pointer = windowContext.getWindowManager().getRegistry().findWindow(project);
        if (pointer != null) {
            return (ProjectWindow) pointer.getWindow();
        }
        if (getProject() == null) {
            return this;
        }
        if (replaceIfEmpty && taskRunner.isIdle()) {
            Boolean openInNewWindow = windowContext.getPreferences().getGeneral().getOpenInNewWindow().getOpenInNewWindow();
            // A null preference means the user is asked each time; Cancel aborts, and the first
            // button, New Window, maps to true.
            if (openInNewWindow == null) {
                int choice = MessageDialogs.askChoice(
                        "Open Project",
                        "Where do you want to open the project?",
                        "The current project will be closed if you choose to open in the current window.",
                        "New Window",
                        "Current Window",
                        false,
                        getTaskContext());
                if (choice == MessageDialogs.CANCEL) {
                    return null;
                }
                openInNewWindow = choice == MessageDialogs.FIRST;
            }
            return openInNewWindow
                    ? windowContext.getWindowFactory().createWindow()
                    : this;
        }
        // Reached when replaceIfEmpty is false or tasks are still running, so a busy window is
        // never reused.
        return windowContext.getWindowFactory().createWindow();
    }

    /**
     * Returns true only when the user agrees to remove the project. With no missing trees, removal
     * is offered only if the project has no trees at all. If every tree is missing, removal is
     * offered. A partial loss only warns: for example, 1 of 3 missing shows a warning naming that
     * directory and returns false.
     */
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
                        getTaskContext());
            }
            return false;
        }
        String directory = null;
        if (count == 1) {
            // With exactly one missing entry, its directory is named in the message texts below.
            MissingWorkingTree tree = (MissingWorkingTree) missing.iterator().next();
            directory = tree.getWorkingTree().getLocation().getDirectory().getAbsolutePath();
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
                    getTaskContext());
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
                getTaskContext());
        return false;
    }

    private boolean confirmExit(boolean isExit) {
        // Asks only when a project is open and the task runner is not idle; otherwise closing
        // proceeds without a prompt.
        if (getProject() != null && !taskRunner.isIdle()) {
            String action = isExit ? "Exit" : "Close";
            return MessageDialogs.confirm(
                    action,
                    "Do you really want to " + action.toLowerCase() + " now?",
                    "Currently running background processes will be aborted!",
                    action,
                    true,
                    getTaskContext());
        }
        return true;
    }

    void setProject(Project project) {
        final Project old = getProject();
        // Exactly one of old and new must be non-null, so a project is only set into an empty
        // window or cleared from a full one; the change event carries whichever of the two is
        // non-null.
        Preconditions.checkState((old != null) ^ (project != null));
        projectModel.setProject(project);
        updateTitle();
        getAppServices().getProjectManager().fireProjectChanged(project != null ? project : old);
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
        // For a time-limited licence, the beta expiry is dropped when the member expiration comes
        // earlier. Setting the hideBetaExpirationDate system property to true also drops it.
        // Without a beta date, the evaluation info is appended instead.
        boolean beta = windowContext.getLicensing().getLicense().isTimeLimited();
        Date memberExpires = getAppServices().getConfig().getLicenseSettings().getExpirationDate();
        Date betaExpires = Boolean.getBoolean("norterex.hideBetaExpirationDate") ? null : AppInfo.getInstance().getBetaExpirationDate();
        if (beta && memberExpires != null && betaExpires != null) {
            if (memberExpires.getTime() < betaExpires.getTime()) {
                betaExpires = null;
            }
        }
        if (betaExpires != null) {
            sb.append(" (expires on ");
            sb.append(getAppServices().getConfig().getDisplaySettings().getDateTimeFormat().format(betaExpires));
            sb.append(")");
        } else {
            LicenseInfo.appendEvaluationInfo(windowContext.getLicensing().getLicense(), getAppServices().getConfig().getLicenseSettings(), getAppServices().getConfig().getDisplaySettings(), sb);
        }
        setTitle(sb.toString());
    }

    /**
     * Only removes the listener; the table settings applied in subscribeTo stay in place.
     */
    void unsubscribeFrom(ProjectSubscription series) {
        selectionModel.getSubscriptions().remove(series.getListener());
    }

    private void subscribeTo(ProjectSubscription series) {
        selectionModel.getSubscriptions().add(series.getListener());
        selectionModel.getTables().applySettings(series.getTableSettings());
    }

    /**
     * Builds the open-selection action from internal and external open actions created for this
     * window, and wraps it with the window in a menu listener.
     */
    private ActionListener createMenuListener(ActionFactory actions, TaskQueue taskQueue, ChangeProtection changeProtection) {
        OpenSelectionAction openSelection = new OpenSelectionAction(
                projectModel,
                actions.createOpenAction(this, getTaskContext()),
                actions.createOpenExternalAction(this, getTaskContext()),
                actions,
                changeProtection,
                taskQueue);
        return new MenuActionListener(this, openSelection);
    }
}
