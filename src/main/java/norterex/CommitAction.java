/*
 * Runs the commit command on the current repository selection; accepts and onRequest route to
 * isCommitAllowed and commitRequest. commitRequest first gives repositories in merging state to a
 * MergeCommitTask. Otherwise it either commits staged changes below a root the user picks, through
 * StagedCommitTask, or collects the selected working-tree changes and passes them to commit.
 * commit shows the CommitDialog and queues a FileCommitTask or RepositoryCommitTask wrapped by
 * RepackTask on the executor. commitSelected opens the same dialog over given changes; when the
 * repository has stashes, commit switches to commitAndApply, which can apply the newest stash in
 * the same task.
 */
package norterex;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class CommitAction extends RepositoryAction {

    /**
     * Entry types and statuses that enable the action when no index root is present; both sets
     * also go into createFilter. Only the status set includes RENAMED.
     */
    private static final Set committableEntryTypes =
            EntryType.setOf(
                    EntryType.MODIFIED,
                    EntryType.ADDED,
                    EntryType.REMOVED);
    private static final Set committableStatuses =
            StatusType.setOf(
                    StatusType.MODIFIED,
                    StatusType.ADDED,
                    StatusType.REMOVED,
                    StatusType.RENAMED);

    private final WindowState options;
    private final GitFacade vcs;
    private final UserSettings userSettings;
    private final FileTypeRegistry fileType;

    /**
     * Builds a new filter on each call; it is handed to the staged and merge commit tasks.
     */
    public static SetPairFilter createFilter() {
        return new SetPairFilter(committableEntryTypes, committableStatuses, false);
    }

    /**
     * Paths with these status codes are offered by the root chooser and passed on to the staged
     * and merge tasks.
     */
    public static PathFilter createPaths() {
        return new StatusPathFilter(
                StatusCode.MODIFIED,
                StatusCode.ADDED,
                StatusCode.REMOVED,
                StatusCode.STAGED_MODIFIED,
                StatusCode.STAGED_ADDED);
    }

    /**
     * Registers itself with the selection provider. Only fileType and options are null-checked;
     * vcs and userSettings are stored as given.
     */
    public CommitAction(RepositorySelection provider,
                         GitFacade vcs, UserSettings userSettings,
                         WindowState options, FileTypeRegistry fileType,
                         TaskQueue repositoryLock) {
        super(provider, repositoryLock);
        this.vcs = vcs;
        this.userSettings = userSettings;
        this.fileType = Preconditions.checkNotNull(fileType);
        this.options = Preconditions.checkNotNull(options);

        provider.addAction(this);
    }

    /**
     * With an index root, commit is allowed when staged modified or staged added entries exist, or
     * when the selection is not empty. Without one, the working-tree selection must hold a
     * committable entry type or status.
     */
    protected boolean isCommitAllowed(RepositorySelection model) {
        final RepositoryNode indexRoot = model.getIndexSelection().getRootNode();
        if (indexRoot != null) {
            return model.getIndexSelection().containsAny(StatusCode.setOf(StatusCode.STAGED_MODIFIED))
                    || model.getIndexSelection().containsAny(StatusCode.setOf(StatusCode.STAGED_ADDED))
                    || !model.isEmpty();
        }

        final SelectionState flags = model.getSelectionState();

        return flags.containsAnyEntryType(committableEntryTypes)
                || flags.containsAnyStatus(committableStatuses);
    }

    /**
     * Commits either the staged changes below a chosen root or the selected
     * working tree changes.
     *
     * @param model the current selection
     */
    protected void commitRequest(RepositorySelection model) {
        // One context is taken here and passed to every dialog and task of this request.
        final TaskContext errorContext = environment.getTaskContext();

        // A true result means commitMerging fully handled the request, whether it queued a commit,
        // showed an error or the user declined.
        if (commitMerging(model, errorContext)) {
            return;
        }

        // When the index selection is active, the user picks a root for the staged changes; a null
        // root means the chooser was cancelled.
        if (model.getIndexSelection().isActive()) {
            final PathFilter filterPaths = createPaths();

            final DirectoryRef commitRoot
                    = RootChooser.chooseRoot(
                    model.getIndexSelection().getRootNode(),
                    CommitStrings.getCommit(),
                    filterPaths,
                    environment.getTaskContext());
            if (commitRoot == null) {
                return;
            }

            environment.getExecutor()
                    .run(
                            new StagedCommitTask(this,
                                    createFilter(),
                                    filterPaths,
                                    model,
                                    commitRoot,
                                    errorContext),
                            commitRoot
                    );
        } else {
            // The repository is looked up from the common directory of all selected nodes and cast
            // to GitRepository.
            final GitRepository selection = (GitRepository) WorkTreeRoot.findRepository(
                    DirectoryRef.commonDirectory(model.getSelectionState().getNodes()));

            // local existing files marked for removal can't be committed individually
            final RemovalChecker blockerCheck = new RemovalChecker(this);
            // collect runs the blocker check over the selection, which records removalFound and
            // abort for the check below.
            final ChangeSelection confirmedSelection
                    = ChangeSelection.collect(
                    model.getSelectionState(),
                    blockerCheck);
            // The error is shown whenever a removal was found, but the commit still proceeds with
            // the confirmed selection unless abort is also set.
            if (blockerCheck.removalFound) {
                final String title = CommitStrings.getCommit();
                MessageDialogs.showError(title,
                        "Local existing files marked for removal have to be committed as staged changes from the working tree root.",
                        "Git does not allow to commit them individually.", errorContext);
                if (blockerCheck.abort) {

                    return;
                }
            }

            // Both flags are false, so the dialog receives an empty staged list and only the
            // working-tree changes.
            commit(selection,
                    confirmedSelection, false, false, errorContext);
        }
    }

    /**
     * Shows the commit dialog for the given changes and commits them.
     */
    final void commit(GitRepository parent,
            ChangeSelection selected,
            boolean ignoreUntrack,
            final boolean includeStaged,
            final TaskContext errorContext) {
        // Returns with an info message before any repository or dialog work when there is nothing
        // to commit.
        if (selected.isEmpty()) {
            final String title = CommitStrings.getCommit();
            MessageDialogs.showInfo(title,
                    "There is nothing to commit.",
                    "Neither staged files nor locally changed files were found.",
                    errorContext);
            return;
        }

        ChangeSelection staged;
        // With includeStaged, the staged part is split off, and selected becomes EMPTY when no
        // unstaged entry remains, so the dialog then lists staged changes only.
        if (includeStaged) {
            staged = ChangeSelection.getStaged(selected);
            if (ChangeSelection.getUnstaged(selected).isEmpty()) {
                selected = ChangeSelection.EMPTY;
            }
        } else {
            staged = new ChangeSelection(
                    Collections.emptyList(),
                    Collections.emptyList());
        }

        // Repositories of both lists are unioned. Exactly one gives the commit client its cache
        // lookup; for example, files from two repositories give a set of size 2 and a null lookup.
        final Set repositories = new HashSet();
        repositories.addAll(RepositoryPath.getRepositories(selected.getAllFiles().asList()));
        repositories.addAll(RepositoryPath.getRepositories(staged.getAllFiles().asList()));

        final FileCacheLookup cacheLookup = (repositories.size() == 1)
                ? (FileCacheLookup) repositories.iterator().next() : null;
        final CommitClient commitVcs = vcs.getCommitClient(cacheLookup);

        final CommitDialog model =
                new CommitDialog(
                        staged,
                        selected,
                        ignoreUntrack,
                        false,
                        commitVcs,
                        vcs.getMessageHistory(),
                        userSettings,
                        fileType,
                        (parent != null) ? RepositorySettings.forRoot(parent.getRootDirectory()) : null,
                        errorContext);
        // The dialog restores its saved window state before it is shown.
        model.restoreState(options.getCommitDialog());

        // With a stash in the repository, the dialog offers to apply the newest one after the commit.
        final List stashes = (parent != null) ? getStashes(parent) : Collections.emptyList();
        // With at least one stash the flow ends here; commitAndApply shows its own panel and the
        // modal dialog below is never shown.
        if (!stashes.isEmpty()) {
            commitAndApply(new CommitChangesPanel(model), model, parent,
                    ((CommitInfo) stashes.get(0)).getCommitId(), commitVcs, errorContext);
            return;
        }

        // A cancelled dialog queues nothing.
        if (!MessageDialogs.showModal(model,
                errorContext)) {
            return;
        }

        final String message = model.getMessage();
        final FileSet files = model.getSelectedFiles();
        final boolean retainMessage
                = model.isRetainMessage();

        // A file commit commits just the selected files; otherwise every repository holding a
        // selected file is committed as a whole, with the ignore-untracked flag false.
        if (model.isFileCommit()) {
            environment.getExecutor()
                    .run(
                            RepackTask.wrap(
                                    new FileCommitTask(
                                            files.values(),
                                            message,
                                            commitVcs,
                                            retainMessage),
                                    RepositoryPath.getRepositories(files.values()), vcs),
                            new TaskTitle("Commit"));
        } else {
            final Set roots = RepositoryPath.getRepositories(files.values());

            environment.getExecutor()
                    .run(
                            RepackTask.wrap(
                                    new RepositoryCommitTask(
                                            roots,
                                            model.getMessage(),
                                            false,
                                            retainMessage,
                                            commitVcs),
                                    roots, vcs),
                            new TaskTitle("Commit"));
        }
    }

    /**
     * Returns false only when no selected repository is merging. With more than one selected
     * repository it shows an error and stops. With one, it asks for confirmation when an index
     * root has a non-empty index, then queues a MergeCommitTask. Every path past the first check
     * returns true.
     */
    private boolean commitMerging(RepositorySelection model,
            final TaskContext errorContext) {
        final Set selectedRepositories
                = model.getSelectedRepositories();

        if (!anyMerging(selectedRepositories)) {
            return false;
        }

        if (selectedRepositories.size() > 1) {
            MessageDialogs.showError("Commit",
                    "Can't commit to multiple repositories in 'merging' state.",
                    "Please perform individual commits for repositories in 'merging' state.",
                    errorContext);
            return true;
        } else {
            final RepositoryNode indexRoot = model.getIndexSelection().getRootNode();
            if (indexRoot != null) {
                // The argument false is passed to getState as is.
                final boolean indexEmpty = indexRoot.getState(false).getIndex().isEmpty();
                if (!indexEmpty) {
                    if (!MessageDialogs.confirm("Commit",
                            "Do you want to proceed with committing all changes?",
                            "The repository is in 'merging' state, hence all staged changes have to be committed at once.",
                            "Commit", false,
                            errorContext)) {
                        return true;
                    }
                }
            }

            // The merge task runs against the root directory of the model's repository.
            DirectoryRef root
                    = model.getRepository().getRootDirectory();

            environment.getExecutor()
                    .run(
                            new MergeCommitTask(this,
                                    createFilter(),
                                    createPaths(),
                                    model,
                                    selectedRepositories,
                                    errorContext),
                            root);
        }

        return true;
    }

    /**
     * Works like commit, but always splits the changes into staged and unstaged parts and passes
     * true for both dialog flags. The commit client gets the single repository or null, and
     * repository settings are used only when exactly one repository is given.
     */
    void commitSelected(ChangeSelection changes,
            Set repositories, final TaskContext errorContext) {
        ChangeSelection staged
                = ChangeSelection.getStaged(changes);
        if (ChangeSelection.getUnstaged(changes).isEmpty()) {
            changes = ChangeSelection.EMPTY;
        }

        final CommitClient commitVcs
                = vcs.getCommitClient(
                RepositorySets.singleOrNull(repositories));

        final DirectoryRef root = (repositories.size() == 1)
                ? ((GitRepository) repositories.iterator().next()).getRootDirectory() : null;
        final CommitDialog model = new CommitDialog(
                staged,
                changes,
                true, true,
                commitVcs,
                vcs.getMessageHistory(),
                userSettings,
                fileType,
                (root != null) ? RepositorySettings.forRoot(root) : null,
                errorContext);
        model.restoreState(options.getCommitDialog());

        if (!MessageDialogs.showModal(model,
                errorContext)) {
            return;
        }

        final String message = model.getMessage();
        // The dialog's file-commit choice becomes the ignore-untracked flag of
        // RepositoryCommitTask.
        final boolean ignoreUntracked
                = model.isFileCommit();
        final boolean retainMessage
                = model.isRetainMessage();
        final Set roots = repositories;

        environment.getExecutor()
                .run(
                        RepackTask.wrap(
                                new RepositoryCommitTask(
                                        repositories,
                                        message,
                                        ignoreUntracked,
                                        retainMessage,
                                        commitVcs),
                                roots, vcs),
                        new TaskTitle("Commit"));
    }

    /**
     * The stashes of the repository, the newest first; none when git cannot list them.
     */
    private List getStashes(GitRepository repository) {
        // Opens the repository through the executor and lists its stashes. A GitException yields
        // an empty list, so the commit goes ahead without the stash offer.
        try {
            return environment.getExecutor().open(repository).getStashCommands().list();
        }
        catch (GitException e) {
            return Collections.emptyList();
        }
    }

    /**
     * Commits what the dialog holds; then, if its option asks for it, applies the stash and drops it
     * once it applied cleanly. A failed commit applies nothing.
     */
    private void commitAndApply(final CommitChangesPanel dialog, CommitDialog model, GitRepository repository,
            CommitId stash, CommitClient commitVcs, TaskContext errorContext) {
        // The task type depends on whether the panel holds unstaged changes. hasStashPending is
        // read when the task executes, after the commit, and an exception thrown by the commit
        // stops the task before the stash step.
        if (!MessageDialogs.showModal(dialog, errorContext)) {
            return;
        }
        final Collection files = dialog.getCommitSet().values();
        final RepositoryTask commit = dialog.hasUnstagedChanges()
                ? new FileCommitTask(files, dialog.getCommitMessage(), commitVcs, model.isRetainMessage())
                : new RepositoryCommitTask(RepositoryPath.getRepositories(files), dialog.getCommitMessage(), false,
                        model.isRetainMessage(), commitVcs);
        // The two boolean flags are passed to StashApplyOperation as they are.
        final RepositoryTask apply = new StashApplyOperation(Collections.singleton(repository), stash, false, true);
        // Commit and apply run in one anonymous task, so the apply step always follows the commit
        // in order.
        environment.getExecutor().run(RepackTask.wrap(new RepositoryTask() {
            public void execute(RepositoryContextFactory cache, Monitor monitor, RepositoryUpdater updater, ProgressTarget progress,
                    Cancellable cancellable) throws GitException {
                commit.execute(cache, monitor, updater, progress, cancellable);
                if (dialog.hasStashPending()) {
                    apply.execute(cache, monitor, updater, progress, cancellable);
                }
            }
        }, Collections.singleton(repository), vcs), new TaskTitle("Commit"));
    }

    /**
     * Returns true at the first merging repository; an empty set gives false.
     */
    private static boolean anyMerging(Set repositories) {
        for (GitRepository v: (Set<GitRepository>) repositories) {
            if (v.isMerging()) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected void onRequest(ActionModel model) {
        // The action model is cast; any other model type fails with ClassCastException.
        commitRequest((RepositorySelection)model);
    }

    @Override
    protected boolean accepts(ActionModel model) {
        return isCommitAllowed((RepositorySelection)model);
    }
}
