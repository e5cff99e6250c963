/*
 * Holds the project window's command ids as constants. Each one comes from ActionId.of, which
 * keeps one instance per name. So a name read back from the settings file, as in
 * AcceleratorEntries.applyTo, yields the same object as the constant here. ActionId does not
 * override equals or hashCode, so map lookups by id depend on this single-instance rule.
 */
package norterex;

/**
 * The ids of the project window's commands.
 */
public final class ActionIds {
    /**
     * Each string is also the id's stored name in "name=stroke" entries. Changing one means
     * strokes stored under the old name are dropped when applyTo checks the action set.
     */
    public static final ActionId adminCleanup = ActionId.of("adminCleanup");
    public static final ActionId branchAdd = ActionId.of("branchAdd");
    public static final ActionId branchAddTag = ActionId.of("branchAddTag");
    public static final ActionId checkout = ActionId.of("checkout");
    public static final ActionId cherryPick = ActionId.of("cherryPick");
    public static final ActionId branchBrowse = ActionId.of("branchBrowse");
    public static final ActionId merge = ActionId.of("merge");
    public static final ActionId rebase = ActionId.of("rebase");
    public static final ActionId branchSwitch = ActionId.of("branchSwitch");
    public static final ActionId clearOutput = ActionId.of("clearOutput");
    public static final ActionId copyName = ActionId.of("copyName");
    public static final ActionId copyPath = ActionId.of("copyPath");
    public static final ActionId copyRelativePath = ActionId.of("copyRelativePath");
    public static final ActionId customize = ActionId.of("customize");
    public static final ActionId filter = ActionId.of("filter");
    public static final ActionId revealInFinder = ActionId.of("revealInFinder");
    public static final ActionId selectCommittableFiles = ActionId.of("selectCommittableFiles");
    public static final ActionId selectDirectory = ActionId.of("selectDirectory");
    public static final ActionId stop = ActionId.of("stop");
    /**
     * Calling ActionId.of with a name already used returns the existing instance, so two constants
     * with the same string would be one id.
     */
    public static final ActionId fetch = ActionId.of("fetch");
    public static final ActionId push = ActionId.of("push");
    public static final ActionId sync = ActionId.of("sync");
    public static final ActionId commit = ActionId.of("commit");
    public static final ActionId delete = ActionId.of("delete");
    public static final ActionId ignore = ActionId.of("ignore");
    public static final ActionId remove = ActionId.of("remove");
    public static final ActionId reset = ActionId.of("reset");
    public static final ActionId revert = ActionId.of("revert");
    public static final ActionId stage = ActionId.of("stage");
    public static final ActionId stageLines = ActionId.of("stageLines");
    public static final ActionId stashApply = ActionId.of("stashApply");
    public static final ActionId stashDrop = ActionId.of("stashDrop");
    public static final ActionId stashSave = ActionId.of("stashSave");
    public static final ActionId undoLastCommit = ActionId.of("undoLastCommit");
    public static final ActionId unstage = ActionId.of("unstage");
    /**
     * The preview ids share the "preview" prefix only in their names; ActionId gives the prefix no
     * meaning of its own.
     */
    public static final ActionId previewCompareHeadVsIndex = ActionId.of("previewCompareHeadVsIndex");
    public static final ActionId previewCompareHeadVsWT = ActionId.of("previewCompareHeadVsWT");
    public static final ActionId previewCompareIndexVsWT = ActionId.of("previewCompareIndexVsWT");
    public static final ActionId previewIgnoreCaseChange = ActionId.of("previewIgnoreCaseChange");
    public static final ActionId previewIgnoreWhitespaces = ActionId.of("previewIgnoreWhitespaces");
    public static final ActionId previewNext = ActionId.of("previewNext");
    public static final ActionId previewPrevious = ActionId.of("previewPrevious");
    public static final ActionId previewRefresh = ActionId.of("previewRefresh");
    public static final ActionId previewSettings = ActionId.of("previewSettings");
    /**
     * The project ids are registered under their own names, like every other constant here; each
     * field name matches its string, which keeps code names and stored names in step.
     */
    public static final ActionId projectClone = ActionId.of("projectClone");
    public static final ActionId projectClose = ActionId.of("projectClose");
    public static final ActionId projectCreate = ActionId.of("projectCreate");
    public static final ActionId projectOpen = ActionId.of("projectOpen");
    public static final ActionId projectOpenWorkingTree = ActionId.of("projectOpenWorkingTree");
    public static final ActionId projectManager = ActionId.of("projectManager");
    public static final ActionId projectRemoveWorkingTree = ActionId.of("projectRemoveWorkingTree");
    public static final ActionId projectRelocateWorkingTree = ActionId.of("projectRelocateWorkingTree");
    public static final ActionId compare2Files = ActionId.of("compare2Files");
    public static final ActionId conflictSolver = ActionId.of("conflictSolver");
    public static final ActionId log = ActionId.of("log");
    public static final ActionId open = ActionId.of("open");
    public static final ActionId showChanges = ActionId.of("showChanges");
    /**
     * Each of these ids stores its key stroke separately, since the accelerator maps are keyed by
     * these instances.
     */
    public static final ActionId submoduleRegister = ActionId.of("submoduleRegister");
    public static final ActionId submoduleInit = ActionId.of("submoduleInit");
    public static final ActionId submoduleReset = ActionId.of("submoduleReset");
    public static final ActionId submoduleSync = ActionId.of("submoduleSync");
    public static final ActionId submoduleUnregister = ActionId.of("submoduleUnregister");
    public static final ActionId viewIgnored = ActionId.of("viewIgnored");
    public static final ActionId refresh = ActionId.of("refresh");
    public static final ActionId viewRecursive = ActionId.of("viewRecursive");
    public static final ActionId viewUnchanged = ActionId.of("viewUnchanged");
    public static final ActionId viewUnversioned = ActionId.of("viewUnversioned");
    /**
     * The window ids follow the same rule as the rest: the instance comes from the synchronized
     * ActionId.of while this class initializes.
     */
    public static final ActionId windowDirectories = ActionId.of("windowDirectories");
    public static final ActionId windowFiles = ActionId.of("windowFiles");
    public static final ActionId windowOutput = ActionId.of("windowOutput");
    public static final ActionId windowPreview = ActionId.of("windowPreview");
    public static final ActionId windowResetLayout = ActionId.of("windowResetLayout");
    /**
     * Only ids that an action set registers get key strokes stored; a constant here that no action
     * set contains is skipped by both AcceleratorEntries paths.
     */
    public static final ActionId contactSupport = ActionId.of("contactSupport");
    public static final ActionId checkForNewVersion = ActionId.of("checkForNewVersion");

    /**
     * Private so the class is never instantiated; only its static fields are used.
     */
    private ActionIds() {
    }
}
