/*
 * Builds every action of one project window in the constructor and stores each one in the supplied
 * SelectionMenuModel under an ActionSlot or ActionIds key. getAction later reads them back from
 * that same map. Actions are created from the collaborators passed in, and most receive the
 * ProjectModel scope and the TaskQueue. Registration goes through three private overloads: one
 * stores wrapper.wrap(action), one stores state.addTask(action), and both end in the plain
 * overload that writes the map. Which keys get filled depends on HeadlessCheck.isMac(), so a
 * caller of getAction cannot assume every key is present.
 */
package norterex;

final class ActionRegistry {
    private final SelectionMenuModel actions;

    public ActionRegistry(TaskQueue taskQueue, ProjectWindow projectWindow, ProjectModel scope, ActionProvider actionProvider, WindowManager windowManager, SelectionMenuModel actionMap, WindowContext windowContext, DirectoryTree directoryTree, RepoConfig config, ProjectRefresher refresher, TaskContext dialogOwner, OutputView outputView, SelectionModel selectionModel, ChangesView previewActions, ActionFactory actionFactory, DirectoriesPanel directoriesPanel, TaskManager taskManager, CommitController commitController, SelectionTracker selectionTracker, PanelLayout panelLayout, ChangeProtection changeProtection, TaskContext context) {
        // The map is checked for null before any action is built, so a missing map fails here
        // rather than partway through registration.
        this.actions = Preconditions.checkNotNull(actionMap);
        // Most actions receive the project window's own TaskContext. The separate dialogOwner and
        // context parameters go only to the open action and the customize action further down.
        TaskContext repoModel = projectWindow.getTaskContext();
        // Settings, refresh and layout actions exist only off the Mac. On the Mac a title action
        // is registered instead.
        if (!HeadlessCheck.isMac()) {
            // Calls that pass scope without a cast resolve to whichever register overload fits
            // ProjectModel's type, while the explicit (TaskWrapper) casts on the neighbouring
            // lines force the wrap path.
            this.register(ActionSlot.CONFIG, new SettingsAction(windowManager.get(), repoModel), scope);
            this.register(ActionSlot.REFRESH, (AppAction) new RefreshOnActivationAction(config, repoModel), (TaskWrapper) scope);
            this.register(ActionSlot.LAYOUT, (AppAction) new LayoutAction(panelLayout, repoModel), (TaskWrapper) scope);
        } else {
            this.register(ActionSlot.TITLE, new TitleAction(projectWindow));
        }

        // The commit tools write the changes of the selected files as a patch.
        this.register(ActionSlot.COMMIT_TOOLS, (AppAction) CreatePatchAction.create(scope, taskQueue), (TaskWrapper) scope);
        // HELP and the browser action go through the two-argument overload, so the map holds these
        // objects unwrapped.
        this.register(ActionSlot.HELP, new NoOpAction());
        this.register(ActionSlot.BROWSER, new OpenUrlAction(null, "http://www.vendor.example/app/community.html", "Open Browser", repoModel));
        this.register(ActionSlot.TREE_VIEW, (AppAction) new ViewAction(selectionModel, repoModel, directoryTree), (TaskWrapper) scope);
        this.register(ActionIds.adminCleanup, new AdminCleanupAction(scope, repoModel, taskQueue));
        this.register(ActionIds.branchAdd, new BranchAddAction(scope, actionFactory, taskQueue));
        this.register(ActionIds.branchAddTag, new BranchAddTagAction(scope, actionFactory, taskQueue));
        // Several constructors take actionFactory more than once, filling separate parameters with
        // the same object.
        this.register(ActionIds.checkout, new CheckoutAction(scope, actionFactory, actionFactory, taskQueue));
        this.register(ActionIds.cherryPick, new CherryPickAction(scope, actionFactory, taskQueue));
        this.register(ActionIds.branchBrowse, new BranchBrowseAction(scope, actionFactory, actionFactory, taskQueue));
        this.register(ActionIds.merge, new MergeAction(scope, config, taskQueue));
        this.register(ActionIds.rebase, new RebaseAction(scope, taskQueue));
        this.register(ActionIds.branchSwitch, new BranchSwitchAction(scope, actionFactory, actionFactory, taskQueue));
        // Actions owned elsewhere, like the output view's clear-output action, are registered through
        // the same scope as the built ones.
        this.register(ActionIds.clearOutput, outputView.getClearOutputAction(), scope);
        // The copy actions come from static factories rather than constructors, and each is bound
        // to the scope.
        this.register(ActionIds.copyName, CopyActions.createCopyName(scope));
        this.register(ActionIds.copyPath, CopyActions.createCopyPath(scope));
        this.register(ActionIds.copyRelativePath, CopyActions.createCopyRelativePath(scope));
        // actionMap.getActions() is read here, while registration is still under way; every
        // register call below this line happens after that read.
        this.register(ActionIds.customize, new CustomizeAction(new CustomizeSettings(windowManager.get(), windowContext.getAppServices(), windowContext.getUiSettings(), actionMap.getActions()), context), scope);
        // The filter action belongs to the selection model's layout and is only registered here,
        // not created.
        this.register(ActionIds.filter, selectionModel.getLayout().getFilterAction(), scope);
        // The reveal action is registered only when HeadlessCheck.isMac() is true, so its key
        // stays unset otherwise.
        if (HeadlessCheck.isMac()) {
            this.register(ActionIds.revealInFinder, new RevealInFinderAction(scope, repoModel));
        }
        this.register(ActionIds.selectCommittableFiles, new SelectCommittableFilesAction(scope, selectionModel.getLayout()));
        this.register(ActionIds.selectDirectory, new SelectDirectoryAction(scope, selectionModel.getLayout()));
        // The stop action is obtained from actionProvider, so this registry does not decide which
        // object it is.
        this.register(ActionIds.stop, actionProvider.get());
        // Fetch and sync also receive the window context's repository handles, which push does
        // not.
        this.register(ActionIds.fetch, new FetchAction(actionFactory, scope, taskQueue, windowContext.getRepositoryHandles()));
        this.register(ActionIds.push, new PushAction(scope, actionFactory, taskQueue));
        this.register(ActionIds.sync, new SyncAction(scope, actionFactory, taskQueue, windowContext.getRepositoryHandles()));
        // The commit action is the only one here that receives the window state from config. It
        // shares changeProtection with revert and log.
        this.register(ActionIds.commit, new CommitAction(scope, actionFactory, actionFactory, config.getWindowState(), changeProtection, taskQueue));
        this.register(ActionIds.delete, new DeleteAction(scope, taskQueue));
        this.register(ActionIds.ignore, new IgnoreAction(scope, actionFactory, taskQueue));
        this.register(ActionIds.remove, new RemoveAction(scope, actionFactory, actionFactory, taskQueue));
        this.register(ActionIds.reset, new ResetAction(scope, actionFactory, actionFactory, taskQueue));
        this.register(ActionIds.revert, new RevertAction(scope, actionFactory, actionFactory, actionFactory, changeProtection, taskQueue));
        this.register(ActionIds.stage, new StageAction(scope, actionFactory, taskQueue));
        this.register(ActionIds.stageLines, new StageLinesAction(scope, selectionTracker, taskQueue));
        this.register(ActionIds.stashApply, new StashApplyAction(scope, config.getDisplaySettings(), taskQueue));
        this.register(ActionIds.stashDrop, new StashDropAction(scope, config.getDisplaySettings(), taskQueue));
        this.register(ActionIds.stashSave, new StashSaveAction(scope, taskQueue));
        this.register(ActionIds.undoLastCommit, new UndoCommitAction(scope, actionFactory, taskQueue));
        this.register(ActionIds.unstage, new UnstageAction(scope, actionFactory, taskQueue));
        // The nine preview actions are owned by the changes view; next, previous and settings are
        // the ones built with repoModel.
        this.register(ActionIds.previewCompareHeadVsIndex, previewActions.getCompareHeadVsIndex(), scope);
        this.register(ActionIds.previewCompareHeadVsWT, previewActions.getCompareHeadVsWT(), scope);
        this.register(ActionIds.previewCompareIndexVsWT, previewActions.getCompareIndexVsWT(), scope);
        this.register(ActionIds.previewIgnoreCaseChange, previewActions.getIgnoreCaseChange(), scope);
        this.register(ActionIds.previewIgnoreWhitespaces, previewActions.getIgnoreWhitespaces(), scope);
        this.register(ActionIds.previewNext, previewActions.getNext(repoModel), scope);
        this.register(ActionIds.previewPrevious, previewActions.getPrevious(repoModel), scope);
        this.register(ActionIds.previewRefresh, previewActions.getRefresh(), scope);
        this.register(ActionIds.previewSettings, previewActions.getSettings(repoModel), scope);
        this.register(ActionIds.projectClone, new CloneAction(scope, config, taskQueue));
        this.register(ActionIds.projectClose, new CloseAction(scope, projectWindow));
        this.register(ActionIds.projectCreate, new CreateAction(scope, taskQueue));
        // Open and open-working-tree share one request class and differ only in the boolean passed
        // in.
        this.register(ActionIds.projectOpen, new OpenRepositoryRequest(projectWindow, true), scope);
        this.register(ActionIds.projectOpenWorkingTree, new OpenRepositoryRequest(projectWindow, false), scope);
        this.register(ActionIds.projectManager, new ProjectManagerAction(windowContext.getAppServices().getProjectManager(), projectWindow), scope);
        this.register(ActionIds.projectRemoveWorkingTree, new RemoveWorkingTreeAction(scope, taskQueue));
        this.register(ActionIds.compare2Files, new Compare2FilesAction(scope, projectWindow, actionFactory, taskQueue));
        this.register(ActionIds.conflictSolver, new ConflictSolverAction(scope, projectWindow, taskQueue));
        this.register(ActionIds.log, new LogAction(scope, changeProtection, taskQueue));
        // One Workflow is built for the open action; its context is what RepositoryTaskAction uses
        // to locate a repository from a revision.
        Workflow workflow = new Workflow(actionFactory, scope, taskQueue);
        // scope is passed twice, as the event and as the dispatcher, and the RepositoryTaskAction
        // constructor adds itself to that event through addAction.
        this.register(ActionIds.open, new RepositoryTaskAction(scope, actionFactory, dialogOwner, workflow, scope, taskQueue));
        this.register(ActionIds.showChanges, new ShowChangesAction(scope, previewActions, taskQueue));
        // The submoduleRegister and submoduleInit actions both read config's module options;
        // reset, sync and unregister take only the scope and the queue.
        this.register(ActionIds.submoduleRegister, new SubmoduleRegisterAction(scope, taskQueue, config.getModuleOptions()));
        this.register(ActionIds.submoduleInit, new ModuleAction(scope, taskQueue, config.getModuleOptions()));
        this.register(ActionIds.submoduleReset, new SubmoduleResetAction(scope, taskQueue));
        this.register(ActionIds.submoduleSync, new SubmoduleSyncAction(scope, taskQueue));
        this.register(ActionIds.submoduleUnregister, new SubmoduleUnregisterAction(scope, taskQueue));
        this.register(ActionIds.viewIgnored, new ViewIgnoredAction(scope, selectionModel));
        // This refresh action receives the ProjectRefresher and is separate from the REFRESH slot
        // filled off the Mac.
        this.register(ActionIds.refresh, new RefreshAction(scope, refresher));
        this.register(ActionIds.viewRecursive, new ViewRecursiveAction(scope, selectionModel));
        this.register(ActionIds.viewUnchanged, new ViewUnchangedAction(scope, selectionModel));
        this.register(ActionIds.viewUnversioned, new ViewUnversionedAction(scope, selectionModel));
        this.register(ActionSlot.PROJECT_INFO, new ProjectInfoAction(projectWindow));
        // The directories and files windows share the panel layout with the toggle and
        // reset-layout actions, so all layout state lives in one place.
        this.register(ActionIds.windowDirectories, new WindowAction(selectionModel.getLayout().getDirectories(), panelLayout), scope);
        this.register(ActionIds.windowFiles, new WindowAction(selectionModel.getLayout().getSecondary(), panelLayout), scope);
        // The output and changes windows are addressed by the names "output" and "changes" handed
        // to panelLayout. The directories and files windows are passed their layout components
        // instead.
        this.register(ActionIds.windowOutput, new ToggleWindowAction("output", panelLayout), scope);
        this.register(ActionIds.windowPreview, new ToggleWindowAction("changes", panelLayout), scope);
        this.register(ActionIds.windowResetLayout, new ResetLayoutAction(panelLayout), scope);
        this.register(ActionIds.contactSupport, new SupportFeedback());
        this.register(ActionIds.checkForNewVersion, new CheckVersionAction(windowContext, repoModel));
    }

    /**
     * Returns whatever the map holds for the key; for wrapped actions that is the wrapper or task
     * result, not the action built in the constructor.
     */
    public AppAction getAction(ActionId key) {
        return this.actions.getAction(key);
    }

    /**
     * The map receives the result of wrap, so the action itself is reachable only through that
     * wrapper.
     */
    private void register(ActionId key, AppAction action, TaskWrapper wrapper) {
        this.register(key, wrapper.wrap(action));
    }

    /**
     * Stores what addTask returns for the action, not the action passed in.
     */
    private void register(ActionId key, AppAction action, NestedState state) {
        this.register(key, state.addTask(action));
    }

    /**
     * This is the only overload that writes the map; the other two end here.
     */
    private void register(ActionId key, AppAction action) {
        this.actions.register(key, action);
    }
}
