package norterex;

import java.util.List;

/**
 * Guards the changes on protected branches: a command that changes such a branch asks first.
 */
public final class ChangeProtection implements FileTypeRegistry {
    private final List protectedBranches;
    private final TaskContext context;

    public ChangeProtection(AppAction protectionAction, List protectedBranches, TaskContext context, CommitController controller) {
        this.protectedBranches = protectedBranches;
        this.context = context;
    }

    /**
     * True when the branch is not protected or the user agrees to change it.
     */
    public boolean confirm(String branch) {
        return !protectedBranches.contains(branch) || MessageDialogs.confirm("Protected Branch",
                "The branch '" + branch + "' is protected. Do you want to change it?", null, "Continue", true, context);
    }
}
