package norterex;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * Clone: the clone wizard asks for the repository (a URL, checked before, or a local
 * repository), then the folder to clone into is chosen; the clone runs on the window's task
 * thread and the new working tree is offered to open.
 */
final class CloneAction extends AppAction {
    // the passwords stored while the program runs
    private static final CredentialStore CREDENTIALS = new MemoryCredentialStore();

    private final ProjectModel scope;
    private final RepoConfig config;
    private final TaskQueue taskQueue;
    private final CloneSettings settings = new CloneSettings();
    private final OpenRepositoryRequest openRequest;

    CloneAction(ProjectModel scope, RepoConfig config, TaskQueue taskQueue) {
        this.scope = scope;
        this.config = config;
        this.taskQueue = taskQueue;
        this.openRequest = new OpenRepositoryRequest(taskQueue.getWindow(), false);
        scope.addAction(this);
    }

    @Override
    protected boolean isEnabled() {
        return super.isEnabled() && !scope.isBusy();
    }

    @Override
    public void perform() {
        TaskContext context = taskQueue.getTaskContext();
        CloneWizard wizard = new CloneWizard(taskQueue.getWindow().getValue(), settings, new BrowseContext(config, context), CREDENTIALS);
        if (!MessageDialogs.showDialog(wizard, context)) {
            return;
        }
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle("Clone Into");
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        if (chooser.showDialog(context.getOwner(), "Clone") != JFileChooser.APPROVE_OPTION) {
            return;
        }
        final File directory = chooser.getSelectedFile().getAbsoluteFile();
        taskQueue.getExecutor().run(new CloneTask(wizard.getRemote(), directory, new CloneService(CREDENTIALS, context), new Runnable() {
            public void run() {
                openRequest.setPayload(new RequestPayload(PayloadKind.FILE, directory));
                openRequest.perform();
            }
        }), "Clone");
    }
}
