package norterex;

import java.io.File;

/**
 * What the clone wizard gathers: the repository to clone. The wizard finishes once it is known.
 */
final class CloneWizardState extends WizardState {
    private final TaskContext context;
    private RemoteLocation remote;

    CloneWizardState(DialogBase wizard, TaskContext context) {
        super(wizard);
        this.context = context;
    }

    /**
     * Where the wizard's messages are shown.
     */
    TaskContext getContext() {
        return context;
    }

    RemoteLocation getRemote() {
        return remote;
    }

    void setRemote(RemoteLocation remote) {
        this.remote = remote;
        finish();
    }

    /**
     * A local repository is cloned from its folder.
     */
    void setLocalDirectory(File directory) {
        setRemote(new RemoteLocation(directory.getPath(), false));
    }
}
