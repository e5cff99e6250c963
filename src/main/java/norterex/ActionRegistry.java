package norterex;

/**
 * Creates and registers every action of a repository window under its key in the shared ActionMap.
 */
final class ActionRegistry {
    private final ActionMap actions;

    public ActionRegistry(TaskQueue taskQueue, ProjectWindow projectWindow, ActionScope scope, ActionProvider actionProvider, ConfigSource configSource, ActionMap actionMap, RepoInfo repoInfo, CommandFactory commandFactory, AppContext appContext, ProjectRefresher refresher, RepositorySelection selection, Toolbar toolbar, ViewHost viewHost, PreviewActions previewActions, ServiceLocator services, Notifier notifier, Navigator navigator, RepositoryAccessor accessor, Tables tables, OutputStore outputStore, ChangeCounter changeCounter, TaskContext context) {
        // The action map is mandatory; the constructor fails before registering anything if it is
        // null.
        this.actions = (ActionMap) Preconditions.checkNotNull(actionMap);
        RepoState state = repoInfo.getState();
        RepoSettings config = repoInfo.getWindowHolder().getConfig();
        RepoHandle handle = state.getHandle();
        TaskContext repoModel = projectWindow.getRepoModel();
        // Settings, refresh and layout actions exist only outside headless mode. In headless mode
        // a title action is registered instead.
        if (!HeadlessCheck.isMac()) {
            this.register(ActionSlot.CONFIG, new SettingsAction(configSource.get()), scope);
            // The explicit TaskWrapper casts pick the overload that wraps the action before
            // registering it.
            this.register(ActionSlot.REFRESH, (Action2) new ConfigurableAction(appContext, repoModel), (TaskWrapper) scope);
            this.register(ActionSlot.LAYOUT, (Action2) new LayoutAction(repoInfo.getPanelLayout(), repoModel), (TaskWrapper) scope);
        } else {
            this.register(ActionSlot.TITLE, new TitleAction(repoInfo.getRepo().getRootFile(), repoInfo.getRepoPath()));
        }

        // The commit tools get a filter built from the repository format and the window config.
        this.register(ActionSlot.COMMIT_TOOLS, (Action2) CommitActions.create(repoInfo.getDiffProvider(), handle.getDiffs(), navigator, repoModel, scope, null, FilterBuilder.build(repoInfo.getState().getHandle().getFormat(), config), repoInfo.getDefaults()), (TaskWrapper) scope);
        // The help slot is filled with an action that does nothing.
        this.register(ActionSlot.HELP, new NoOpAction());
        this.register(ActionSlot.BROWSER, new OpenUrlAction(null, "http://www.vendor.example/app/community.html", "Open Browser", repoModel));
        this.register(ActionSlot.TREE_VIEW, (Action2) new ViewAction(repoInfo.getWindowHolder(), repoModel, repoInfo.getTreeView()), (TaskWrapper) scope);
        this.register(ActionIds.adminCleanup, new AdminCleanupAction(scope, repoModel, taskQueue));
        this.register(ActionIds.branchAdd, new BranchAddAction(scope, handle.getServices().getBranchManager(), taskQueue));
        this.register(ActionIds.branchAddTag, new BranchAddTagAction(scope, handle.getServices().getTagManager(), taskQueue));
        this.register(ActionIds.checkout, new CheckoutAction(scope, services, handle.getServices().getCheckout(), taskQueue));
        this.register(ActionIds.cherryPick, new CherryPickAction(scope, services, services, services, taskQueue));
        this.register(ActionIds.branchBrowse, new BranchBrowseAction(scope, handle.getServices().getBranchSupport(), handle.getServices().getBrowseSupport(), taskQueue));
        this.register(ActionIds.merge, new MergeAction(scope, services, services, taskQueue));
        this.register(ActionIds.rebase, new RebaseAction(scope, services, services, services, handle.getServices().getCheckout(), taskQueue));
        this.register(ActionIds.branchSwitch, new BranchSwitchAction(scope, handle.getServices().getBranchSupport(), handle.getServices().getRebaseSupport(), taskQueue));
        // Actions owned elsewhere, like the toolbar's clear-output action, are registered through
        // the same scope as the built ones.
        this.register(ActionIds.clearOutput, toolbar.getClearOutputAction(), scope);
        this.register(ActionIds.copyName, CopyActions.createCopyName(scope));
        this.register(ActionIds.copyPath, CopyActions.createCopyPath(scope));
        this.register(ActionIds.copyRelativePath, CopyActions.createCopyRelativePath(scope));
        this.register(ActionIds.customize, new CustomizeAction(new Pair3(state.getWorkingTree().getRoot(), repoInfo.getSettingsStore(), repoInfo.getSettingsHolder(), repoInfo.getSettingsHolder().get()), context), scope);
        this.register(ActionIds.filter, viewHost.getLayout().getFilterAction(), scope);
        // The reveal action is registered only when HeadlessCheck.isMac() is true, so its key
        // stays unset otherwise.
        if (HeadlessCheck.isMac()) {
            this.register(ActionIds.revealInFinder, new RevealInFinderAction(scope, repoInfo.getRepoPath(), repoModel));
        }
        this.register(ActionIds.selectCommittableFiles, new FilterRowsAction(scope, viewHost.getLayout()));
        this.register(ActionIds.selectDirectory, new RevisionSelectionAction(scope, viewHost.getLayout()));
        // The stop action comes from the provider, so its instance is decided outside this class.
        this.register(ActionIds.stop, actionProvider.get());
        this.register(ActionIds.fetch, new FetchAction(services, scope, taskQueue, repoInfo.getExecutor()));
        this.register(ActionIds.push, new PushAction(scope, services, taskQueue));
        this.register(ActionIds.sync, new SyncAction(scope, services, taskQueue, repoInfo.getExecutor()));
        this.register(ActionIds.commit, new CommitAction(scope, services, services, handle.getServices(), changeCounter, taskQueue));
        this.register(ActionIds.delete, new DeleteAction(scope, taskQueue));
        this.register(ActionIds.ignore, new IgnoreAction(scope, handle.getServices().getIgnoreSupport(), taskQueue));
        this.register(ActionIds.remove, new RemoveAction(scope, services, handle.getServices().getFileSupport(), taskQueue));
        this.register(ActionIds.reset, new ResetAction(scope, services, services, taskQueue));
        this.register(ActionIds.revert, new RevertAction(scope, services, services, handle.getServices().getFileSupport(), changeCounter, taskQueue));
        this.register(ActionIds.stage, new StageAction(scope, handle.getServices().getFileSupport(), taskQueue));
        this.register(ActionIds.stageLines, new StageLinesAction(scope, services.getSelectionTracker(projectWindow, repoModel), taskQueue));
        this.register(ActionIds.stashApply, new StashApplyAction(scope, services, taskQueue));
        this.register(ActionIds.stashDrop, new StashDropAction(scope, taskQueue));
        this.register(ActionIds.stashSave, new StashSaveAction(scope, services, taskQueue));
        this.register(ActionIds.undoLastCommit, new UndoLastCommitAction(scope, services, taskQueue));
        this.register(ActionIds.unstage, new UnstageAction(scope, handle.getServices().getFileSupport(), taskQueue));
        this.register(ActionIds.previewCompareHeadVsIndex, previewActions.getCompareHeadVsIndex(), scope);
        this.register(ActionIds.previewCompareHeadVsWT, previewActions.getCompareHeadVsWT(), scope);
        this.register(ActionIds.previewCompareIndexVsWT, previewActions.getCompareIndexVsWT(), scope);
        this.register(ActionIds.previewIgnoreCaseChange, previewActions.getIgnoreCaseChange(), scope);
        this.register(ActionIds.previewIgnoreWhitespaces, previewActions.getIgnoreWhitespaces(), scope);
        this.register(ActionIds.previewNext, previewActions.getNext(repoModel), scope);
        this.register(ActionIds.previewPrevious, previewActions.getPrevious(repoModel), scope);
        this.register(ActionIds.previewRefresh, previewActions.getRefresh(), scope);
        this.register(ActionIds.previewSettings, previewActions.getSettings(repoModel), scope);
        this.register(ActionIds.projectClone, new CloneAction(scope, commandFactory, projectWindow, navigator, services, taskQueue));
        this.register(ActionIds.projectClose, new CloseAction(scope, projectWindow));
        this.register(ActionIds.projectCreate, new CreateAction(scope, tables, repoInfo, taskQueue));
        this.register(ActionIds.projectOpen, new OpenProjectAction(notifier), scope);
        this.register(ActionIds.projectOpenWorkingTree, new OpenWorkingTreeAction(scope, commandFactory, projectWindow, handle.getRepoFile(), taskQueue));
        this.register(ActionIds.projectManager, new ProjectManagerAction(commandFactory, handle.getServices().getProjects(), projectWindow.getProjectSettings()), scope);
        this.register(ActionIds.projectRemoveWorkingTree, new RemoveWorkingTreeAction(scope, tables, taskQueue));
        this.register(ActionIds.compare2Files, new Compare2FilesAction(scope, services.getFileComparer(projectWindow, repoModel), services, taskQueue));
        this.register(ActionIds.conflictSolver, new ConflictSolverAction(scope, services.getConflictSolver(projectWindow, repoModel), taskQueue));
        this.register(ActionIds.log, new LogAction(scope, changeCounter, taskQueue));
        // This workflow is built here because only the open action below receives it.
        Workflow workflow = new Workflow(services, services.getApplication().getModel().getRepositories(), configSource, services.getStore(), repoInfo.getExecutor(), state.getHandle().getModel().getRoot(), state.getHandle().getRefs(), services, accessor, services, services, repoInfo.getRefreshQueue());
        // Opening goes through RepositoryTaskAction, which queues its task on the shared task
        // queue.
        this.register(ActionIds.open, new RepositoryTaskAction(scope, handle.getServices(), selection, workflow, state, taskQueue));
        this.register(ActionIds.showChanges, new ShowChangesAction(scope, services.getChangesViewer(projectWindow, repoModel), taskQueue));
        this.register(ActionIds.submoduleRegister, new SubmoduleRegisterAction(scope, taskQueue, services, accessor, navigator));
        this.register(ActionIds.submoduleInit, new SubmoduleInitAction(scope, taskQueue, repoInfo.getSettingsHolder()));
        this.register(ActionIds.submoduleReset, new SubmoduleResetAction(scope, taskQueue));
        this.register(ActionIds.submoduleSync, new SubmoduleSyncAction(scope, taskQueue, repoInfo.getSettingsHolder()));
        this.register(ActionIds.submoduleUnregister, new SubmoduleUnregisterAction(scope, taskQueue));
        this.register(ActionIds.viewIgnored, new ViewIgnoredAction(scope, viewHost));
        this.register(ActionIds.refresh, new RefreshAction(scope, refresher));
        this.register(ActionIds.viewRecursive, new ViewRecursiveAction(scope, viewHost));
        this.register(ActionIds.viewUnchanged, new ViewUnchangedAction(scope, viewHost));
        this.register(ActionIds.viewUnversioned, new ViewUnversionedAction(scope, viewHost));
        // The project info slot reuses the workspace's status action without a scope.
        this.register(ActionSlot.PROJECT_INFO, repoInfo.getWorkspace().getStatusAction());
        // The directories and files windows share the output store with the toggle and
        // reset-layout actions, so all layout state lives in one place.
        this.register(ActionIds.windowDirectories, new WindowAction(viewHost.getLayout().getDirectories(), outputStore), scope);
        this.register(ActionIds.windowFiles, new WindowAction(viewHost.getLayout().getSecondary(), outputStore), scope);
        this.register(ActionIds.windowOutput, new ToggleWindowAction("output", outputStore), scope);
        this.register(ActionIds.windowPreview, new ToggleWindowAction("changes", outputStore), scope);
        this.register(ActionIds.windowResetLayout, new ResetLayoutAction(outputStore), scope);
    }

    /**
     * Returns whatever the action map holds for the key, including actions registered through a
     * wrapper or nested state.
     */
    public Action2 getAction(ActionKey key) {
        return this.actions.getAction(key);
    }

    /**
     * Registers the wrapped action, not the original.
     */
    private void register(ActionKey key, Action2 action, TaskWrapper wrapper) {
        this.register(key, wrapper.wrap(action));
    }

    /**
     * Registers the action returned by the nested state's addTask.
     */
    private void register(ActionKey key, Action2 action, NestedState state) {
        this.register(key, state.addTask(action));
    }

    /**
     * Every overload ends here, with a direct registration in the action map.
     */
    private void register(ActionKey key, Action2 action) {
        this.actions.register(key, action);
    }
}
