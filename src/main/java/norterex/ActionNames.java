/*
 * Holds the menu label shown for each command of the project window, keyed by the command's name
 * string. The table is filled once, when the class is first loaded. Callers look a label up
 * through get, which falls back to the command's own name when no label is registered. Two labels
 * are read from other classes during that load, so those classes must be usable by then.
 */
package norterex;

import java.util.HashMap;
import java.util.Map;

/**
 * The menu names of the project window's commands.
 */
final class ActionNames {
    /**
     * The key is the name string of an ActionId, not the ActionId itself, so get has to convert an
     * id with getName before looking it up. The value is the label shown in the menu.
     */
    private static final Map names = new HashMap();

    static {
        names.put("adminCleanup", "Clean Up...");
        names.put("branchAdd", "Add Branch...");
        names.put("branchAddTag", "Add Tag...");
        names.put("checkout", "Check Out...");
        names.put("cherryPick", "Cherry-Pick...");
        names.put("branchBrowse", "Browse Branches...");
        names.put("merge", "Merge...");
        names.put("rebase", "Rebase...");
        names.put("branchSwitch", "Switch Branch...");
        names.put("clearOutput", "Clear Output");
        names.put("copyName", "Copy Name");
        names.put("copyPath", "Copy Path");
        names.put("copyRelativePath", "Copy Relative Path");
        names.put("customize", "Customize...");
        names.put("filter", "Filter");
        names.put("revealInFinder", "Reveal in Finder");
        names.put("selectCommittableFiles", "Select Committable Files");
        names.put("selectDirectory", "Select Directory");
        names.put("stop", "Stop");
        names.put("fetch", "Fetch/Pull...");
        names.put("push", "Push...");
        names.put("sync", "Sync");
        names.put("commit", "Commit...");
        names.put("delete", "Delete...");
        names.put("ignore", "Ignore...");
        names.put("remove", "Remove...");
        names.put("reset", "Reset...");
        names.put("revert", "Revert...");
        names.put("stage", "Stage");
        names.put("stageLines", "Stage Lines...");
        names.put("stashApply", "Apply Stash...");
        names.put("stashDrop", "Drop Stash...");
        names.put("stashSave", "Save Stash...");
        names.put("undoLastCommit", "Undo Last Commit...");
        names.put("unstage", "Unstage");
        names.put("previewCompareHeadVsIndex", "Compare HEAD with Index");
        names.put("previewCompareHeadVsWT", "Compare HEAD with Working Tree");
        names.put("previewCompareIndexVsWT", "Compare Index with Working Tree");
        names.put("previewIgnoreCaseChange", "Ignore Case Change");
        names.put("previewIgnoreWhitespaces", "Ignore Whitespaces");
        names.put("previewNext", "Next Change");
        names.put("previewPrevious", "Previous Change");
        names.put("previewRefresh", "Refresh Changes");
        names.put("previewSettings", "Changes Settings...");
        names.put("projectClone", "Clone...");
        names.put("projectClose", "Close");
        names.put("projectCreate", "Create...");
        names.put("projectOpen", "Open...");
        names.put("projectOpenWorkingTree", "Open Working Tree...");
        names.put("projectManager", "Project Manager...");
        names.put("projectRemoveWorkingTree", "Remove Working Tree");
        names.put("projectRelocateWorkingTree", "Relocate Working Tree...");
        names.put("compare2Files", "Compare 2 Files...");
        names.put("conflictSolver", "Conflict Solver...");
        names.put("log", "Log");
        names.put("open", "Open");
        names.put("showChanges", "Show Changes");
        names.put("submoduleRegister", "Register Submodule...");
        names.put("submoduleInit", "Initialize and Update Submodule...");
        names.put("submoduleReset", "Reset Submodule...");
        names.put("submoduleSync", "Synchronize Submodule");
        names.put("submoduleUnregister", "Unregister Submodule...");
        names.put("viewIgnored", "Show Ignored Files");
        names.put("refresh", "Refresh");
        names.put("viewRecursive", "Show Files Recursively");
        names.put("viewUnchanged", "Show Unchanged Files");
        names.put("viewUnversioned", "Show Unversioned Files");
        names.put("windowDirectories", "Directories");
        names.put("windowFiles", "Files");
        names.put("windowOutput", "Output");
        names.put("windowPreview", "Changes");
        names.put("windowResetLayout", "Reset Layout");
        // These two labels are read from other classes while this class loads, so any change those
        // classes make to the text later does not reach this table.
        names.put("contactSupport", SupportFeedback.getContactSupportLabel());
        names.put("checkForNewVersion", VersionCheckTexts.getCheckMenuTitle());
        // These keys are the same strings that ActionSlot passes to ActionId.of. If you rename a
        // slot there, you must rename its key here as well, or the slot will fall back to showing
        // its raw name.
        names.put("slot-config", "Preferences...");
        names.put("slot-refresh", "Refresh When Activated");
        names.put("slot-layout", "Output Beside Changes");
        names.put("slot-title", "Title");
        names.put("slot-commitTools", "Create Patch...");
        names.put("slot-help", "Help");
        names.put("slot-browser", "Community Page");
        names.put("slot-treeView", "Tree View");
        names.put("slot-projectInfo", "Project Info");
        names.put("exit", "Exit");
    }

    /**
     * There are no instances; the class only holds static members.
     */
    private ActionNames() {
    }

    /**
     * Looks up the label by the id's name and returns that name itself when no label is
     * registered. For example, an id whose name is "foo" has no entry, so it gets "foo" back. A
     * command without an entry therefore still gets a visible menu text, just not a readable one.
     */
    static String get(ActionId id) {
        String name = (String) names.get(id.getName());
        return name != null ? name : id.getName();
    }
}
