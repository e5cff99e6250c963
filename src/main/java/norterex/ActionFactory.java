/*
 * Serves one project window, creating its open and settings commands and handing shared state to
 * the registered commands. The refresh timer, the pending commit message and the fetch settings
 * are kept here. Commit, push and post-command settings are read from the window context's
 * preferences on each call.
 */
package norterex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.Timer;

/**
 * Creates the window's commands that are not registered by id, and gives the services that the
 * registered commands share.
 */
public final class ActionFactory implements GitFacade, UserSettings, RepositoryManager {
    private final WindowContext context;
    private final ProgressModel progressModel = new ProgressModel();
    /**
     * Repeats every 1000 ms from construction, calling updateActions on the window's project model
     * so the commands' enabled states follow the model.
     */
    private final Timer refreshTimer;
    // the message the next commit dialog starts with
    private final AtomicReference commitMessage = new AtomicReference();
    /**
     * A single instance per factory; both getFetchSettings and getTaskSettings return it.
     */
    private final FetchSettings fetchSettings = new FetchSettings();

    public ActionFactory(WindowContext context, final ProjectWindow window, CommitController commitController, ProjectRefresher refresher) {
        this.context = context;
        this.refreshTimer = new Timer(1000, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                window.projectModel.updateActions();
            }
        });
        refreshTimer.start();
    }

    /**
     * Opens the preferences, where the protected branches are set.
     */
    public AppAction createProtectionAction(ProjectWindow window, TaskContext taskContext) {
        // The command is a SettingsAction built from the window manager held by the context, plus
        // the given task context.
        return new SettingsAction(context.getWindowManager().get(), taskContext);
    }

    public AppAction createOpenAction(ProjectWindow window, TaskContext taskContext) {
        return new OpenFileAction(window.projectModel, false, taskContext);
    }

    public AppAction createOpenExternalAction(ProjectWindow window, TaskContext taskContext) {
        // Same as createOpenAction except the OpenFileAction gets true instead of false.
        return new OpenFileAction(window.projectModel, true, taskContext);
    }

    public ProgressModel getProgressModel() {
        return progressModel;
    }

    public Timer getRefreshTimer() {
        return refreshTimer;
    }

    public CommitClient getCommitClient(FileCacheLookup repository) {
        // Built anew on each call around the shared commitMessage and the current commit settings
        // from the preferences.
        return new CommitClient(repository, commitMessage, context.getPreferences().getCommitSettings());
    }

    public List getMessageHistory() {
        return context.getPreferences().getCommitSettings().getMessageHistory();
    }

    public PostCommandSettings getPostCommandSettings() {
        return context.getPreferences().getPostCommandSettings();
    }

    /**
     * The window's fetch options, the same for all working trees.
     */
    public FetchSettings getFetchSettings(RepositoryCollection repositories) {
        // The repositories argument is not consulted, so every working tree gets the same options
        // object.
        return fetchSettings;
    }

    public PushSettings getPushSettings() {
        return context.getPreferences().getPushSettings();
    }

    public FetchSettings getTaskSettings() {
        return fetchSettings;
    }
}
