package norterex;

/**
 * Creates and registers every action of a repository window under its key in the shared ActionMap.
 */
final class ActionRegistry {
    private final SelectionMenuModel actions;

    public ActionRegistry(TaskQueue taskQueue, ProjectWindow projectWindow, ProjectModel scope, ActionProvider actionProvider, WindowManager configSource, SelectionMenuModel actionMap, WindowContext repoInfo, DirectoryTree commandFactory, RepoConfig appContext, ProjectRefresher refresher, TaskContext selection, OutputView toolbar, SelectionModel viewHost, ChangesView previewActions, ActionFactory services, DirectoriesPanel notifier, TaskManager navigator, CommitController accessor, SelectionTracker tables, PanelLayout outputStore, ChangeProtection changeCounter, TaskContext context) {
        // The action map is mandatory; the constructor fails before registering anything if it is
        // null.
        this.actions = Preconditions.checkNotNull(actionMap);
        TaskContext repoModel = projectWindow.getTaskContext();
        // Settings, refresh and layout actions exist only outside headless mode. In headless mode
        // a title action is registered instead.
        if (!HeadlessCheck.isMac()) {
            this.register(ActionSlot.CONFIG, new SettingsAction(configSource.get(), repoModel), scope);
            // The explicit TaskWrapper casts pick the overload that wraps the action before
            // registering it.
            this.register(ActionSlot.REFRESH, (AppAction) new RefreshOnActivationAction(appContext, repoModel), (TaskWrapper) scope);
            this.register(ActionSlot.LAYOUT, (AppAction) new LayoutAction(outputStore, repoModel), (TaskWrapper) scope);
        } else {
            this.register(ActionSlot.TITLE, new TitleAction(projectWindow));
        }

        // The commit tools write the changes of the selected files as a patch.
        this.register(ActionSlot.COMMIT_TOOLS, (AppAction) CreatePatchAction.create(scope, taskQueue), (TaskWrapper) scope);
        // The help slot is filled with an action that does nothing.
        this.register(ActionSlot.HELP, new NoOpAction());
        this.register(ActionSlot.BROWSER, new OpenUrlAction(null, "http://www.vendor.example/app/community.html", "Open Browser", repoModel));
        this.register(ActionSlot.TREE_VIEW, (AppAction) new ViewAction(viewHost, repoModel, commandFactory), (TaskWrapper) scope);
        this.register(ActionIds.adminCleanup, new AdminCleanupAction(scope, repoModel, taskQueue));
        this.register(ActionIds.branchAdd, new BranchAddAction(scope, services, taskQueue));
        this.register(ActionIds.branchAddTag, new BranchAddTagAction(scope, services, taskQueue));
        this.register(ActionIds.checkout, new CheckoutAction(scope, services, services, taskQueue));
        this.register(ActionIds.cherryPick, new CherryPickAction(scope, services, taskQueue));
        this.register(ActionIds.branchBrowse, new BranchBrowseAction(scope, services, services, taskQueue));
        this.register(ActionIds.merge, new MergeAction(scope, appContext, taskQueue));
        this.register(ActionIds.rebase, new RebaseAction(scope, taskQueue));
        this.register(ActionIds.branchSwitch, new BranchSwitchAction(scope, services, services, taskQueue));
        // Actions owned elsewhere, like the toolbar's clear-output action, are registered through
        // the same scope as the built ones.
        this.register(ActionIds.clearOutput, toolbar.getClearOutputAction(), scope);
        this.register(ActionIds.copyName, CopyActions.createCopyName(scope));
        this.register(ActionIds.copyPath, CopyActions.createCopyPath(scope));
        this.register(ActionIds.copyRelativePath, CopyActions.createCopyRelativePath(scope));
        this.register(ActionIds.customize, new CustomizeAction(new CustomizeSettings(configSource.get(), repoInfo.getAppServices(), repoInfo.getUiSettings(), actionMap.getActions()), context), scope);
        this.register(ActionIds.filter, viewHost.getLayout().getFilterAction(), scope);
        // The reveal action is registered only when HeadlessCheck.isMac() is true, so its key
        // stays unset otherwise.
        if (HeadlessCheck.isMac()) {
            this.register(ActionIds.revealInFinder, new RevealInFinderAction(scope, repoModel));
        }
        this.register(ActionIds.selectCommittableFiles, new SelectCommittableFilesAction(scope, viewHost.getLayout()));
        this.register(ActionIds.selectDirectory, new RevisionSelectionAction(scope, viewHost.getLayout()));
        // The stop action comes from the provider, so its instance is decided outside this class.
        this.register(ActionIds.stop, actionProvider.get());
        this.register(ActionIds.fetch, new FetchAction(services, scope, taskQueue, repoInfo.getRepositoryHandles()));
        this.register(ActionIds.push, new PushAction(scope, services, taskQueue));
        this.register(ActionIds.sync, new SyncAction(scope, services, taskQueue, repoInfo.getRepositoryHandles()));
        this.register(ActionIds.commit, new CommitAction(scope, services, services, appContext.getWindowState(), changeCounter, taskQueue));
        this.register(ActionIds.delete, new DeleteAction(scope, taskQueue));
        this.register(ActionIds.ignore, new IgnoreAction(scope, services, taskQueue));
        this.register(ActionIds.remove, new RemoveAction(scope, services, services, taskQueue));
        this.register(ActionIds.reset, new ResetAction(scope, services, services, taskQueue));
        this.register(ActionIds.revert, new RevertAction(scope, services, services, services, changeCounter, taskQueue));
        this.register(ActionIds.stage, new StageAction(scope, services, taskQueue));
        this.register(ActionIds.stageLines, new StageLinesAction(scope, tables, taskQueue));
        this.register(ActionIds.stashApply, new StashApplyAction(scope, appContext.getDisplaySettings(), taskQueue));
        this.register(ActionIds.stashDrop, new StashDropAction(scope, appContext.getDisplaySettings(), taskQueue));
        this.register(ActionIds.stashSave, new StashSaveAction(scope, taskQueue));
        this.register(ActionIds.undoLastCommit, new UndoCommitAction(scope, services, taskQueue));
        this.register(ActionIds.unstage, new UnstageAction(scope, services, taskQueue));
        this.register(ActionIds.previewCompareHeadVsIndex, previewActions.getCompareHeadVsIndex(), scope);
        this.register(ActionIds.previewCompareHeadVsWT, previewActions.getCompareHeadVsWT(), scope);
        this.register(ActionIds.previewCompareIndexVsWT, previewActions.getCompareIndexVsWT(), scope);
        this.register(ActionIds.previewIgnoreCaseChange, previewActions.getIgnoreCaseChange(), scope);
        this.register(ActionIds.previewIgnoreWhitespaces, previewActions.getIgnoreWhitespaces(), scope);
        this.register(ActionIds.previewNext, previewActions.getNext(repoModel), scope);
        this.register(ActionIds.previewPrevious, previewActions.getPrevious(repoModel), scope);
        this.register(ActionIds.previewRefresh, previewActions.getRefresh(), scope);
        this.register(ActionIds.previewSettings, previewActions.getSettings(repoModel), scope);
        this.register(ActionIds.projectClone, new CloneAction(scope, appContext, taskQueue));
        this.register(ActionIds.projectClose, new CloseAction(scope, projectWindow));
        this.register(ActionIds.projectCreate, new CreateAction(scope, taskQueue));
        this.register(ActionIds.projectOpen, new OpenRepositoryRequest(projectWindow, true), scope);
        this.register(ActionIds.projectOpenWorkingTree, new OpenRepositoryRequest(projectWindow, false), scope);
        this.register(ActionIds.projectManager, new ProjectManagerAction(repoInfo.getAppServices().getProjectManager(), projectWindow), scope);
        this.register(ActionIds.projectRemoveWorkingTree, new RemoveWorkingTreeAction(scope, taskQueue));
        this.register(ActionIds.compare2Files, new Compare2FilesAction(scope, projectWindow, services, taskQueue));
        this.register(ActionIds.conflictSolver, new ConflictSolverAction(scope, projectWindow, taskQueue));
        this.register(ActionIds.log, new LogAction(scope, changeCounter, taskQueue));
        // This workflow is built here because only the open action below receives it.
        Workflow workflow = new Workflow(services, scope, taskQueue);
        // Opening goes through RepositoryTaskAction, which queues its task on the shared task
        // queue.
        this.register(ActionIds.open, new RepositoryTaskAction(scope, services, selection, workflow, scope, taskQueue));
        this.register(ActionIds.showChanges, new ShowChangesAction(scope, previewActions, taskQueue));
        this.register(ActionIds.submoduleRegister, new SubmoduleRegisterAction(scope, taskQueue, appContext.getModuleOptions()));
        this.register(ActionIds.submoduleInit, new ModuleAction(scope, taskQueue, appContext.getModuleOptions()));
        this.register(ActionIds.submoduleReset, new SubmoduleResetAction(scope, taskQueue));
        this.register(ActionIds.submoduleSync, new SubmoduleSyncAction(scope, taskQueue));
        this.register(ActionIds.submoduleUnregister, new SubmoduleUnregisterAction(scope, taskQueue));
        this.register(ActionIds.viewIgnored, new ViewIgnoredAction(scope, viewHost));
        this.register(ActionIds.refresh, new RefreshAction(scope, refresher));
        this.register(ActionIds.viewRecursive, new ViewRecursiveAction(scope, viewHost));
        this.register(ActionIds.viewUnchanged, new ViewUnchangedAction(scope, viewHost));
        this.register(ActionIds.viewUnversioned, new ViewUnversionedAction(scope, viewHost));
        // The project info slot reuses the workspace's status action without a scope.
        this.register(ActionSlot.PROJECT_INFO, new ProjectInfoAction(projectWindow));
        // The directories and files windows share the output store with the toggle and
        // reset-layout actions, so all layout state lives in one place.
        this.register(ActionIds.windowDirectories, new WindowAction(viewHost.getLayout().getDirectories(), outputStore), scope);
        this.register(ActionIds.windowFiles, new WindowAction(viewHost.getLayout().getSecondary(), outputStore), scope);
        this.register(ActionIds.windowOutput, new ToggleWindowAction("output", outputStore), scope);
        this.register(ActionIds.windowPreview, new ToggleWindowAction("changes", outputStore), scope);
        this.register(ActionIds.windowResetLayout, new ResetLayoutAction(outputStore), scope);
        this.register(ActionIds.contactSupport, new SupportFeedback());
        this.register(ActionIds.checkForNewVersion, new CheckVersionAction(repoInfo, repoModel));
    }

    /**
     * Returns whatever the action map holds for the key, including actions registered through a
     * wrapper or nested state.
     */
    public AppAction getAction(ActionId key) {
        return this.actions.getAction(key);
    }

    /**
     * Registers the wrapped action, not the original.
     */
    private void register(ActionId key, AppAction action, TaskWrapper wrapper) {
        this.register(key, wrapper.wrap(action));
    }

    /**
     * Registers the action returned by the nested state's addTask.
     */
    private void register(ActionId key, AppAction action, NestedState state) {
        this.register(key, state.addTask(action));
    }

    /**
     * Every overload ends here, with a direct registration in the action map.
     */
    private void register(ActionId key, AppAction action) {
        this.actions.register(key, action);
    }
}
