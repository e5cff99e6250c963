/*
 * First-start setup wizard. The constructor adds the pages in this order: welcome, usage type, Git
 * lookup, settings, a conditional confirmation page, summary, what's new and completion. update
 * starts a background search for a Git installation on the shared TaskRunner. When page 2 is
 * shown, the usage-type choice is saved and the summary refreshed. showOnFirstStart opens the
 * wizard only while the config says setup is unfinished, and after a finished run it marks setup
 * as finished and runs a follow-up.
 */
package norterex;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;

public final class SetupFrame extends AbstractWorker {
    private static final Logger LOG = LogFactory.getLogger("norterex.setup");
    private final TaskRunner taskRunner;
    final SettingsPanel settingsPanel;
    private final AppServices settingsHolder;
    final GitLookupPage usagePanel;
    private final SummaryPage summaryPanel;
    private final SettingsStore repository;
    private final UsageTypePage usageTypePanel;
    private final TaskContext window;

    public SetupFrame(AppServices guiContext, AppServices settingsHolder, Configuration config, Licensing model, SettingsStore repository, TaskContext window) {
        super(new OwnerWindow(window));
        this.window = window;
        Preconditions.checkNotNull(config);
        this.settingsPanel = (SettingsPanel)Preconditions.checkNotNull(config.getSettingsPanel());
        this.settingsHolder = (AppServices)Preconditions.checkNotNull(settingsHolder);
        this.repository = (SettingsStore)Preconditions.checkNotNull(repository);
        int width = 500;
        // Background tasks run on an executor built from the settings store; the same runner
        // serves the Git lookup page and update.
        TaskExecutor backgroundFactory = TaskExecutors.create(repository);
        this.taskRunner = new TaskRunner(this, false, backgroundFactory);
        WelcomePage welcomePanel = new WelcomePage("NorteRex", this.getWizard(), width);
        this.addPage(welcomePanel);
        this.usageTypePanel = new UsageTypePage("Type of Usage", settingsHolder.getConfig(), window, width, guiContext, new UsageTypes(), config.getUsageInfo(), model);
        this.addPage(this.usageTypePanel);
        this.usagePanel = new GitLookupPage(this.taskRunner, window);
        this.addPage(this.usagePanel);
        this.addPage(this.settingsPanel);
        ConfirmationPage settingsConfirmator = new ConfirmationPage();
        this.addPage(settingsConfirmator);
        // The confirmation page is shown only while its own condition holds.
        this.addPageCondition(settingsConfirmator, settingsConfirmator.getCondition());
        this.summaryPanel = new SummaryPage(width);
        this.addPage(this.summaryPanel);
        WhatsNewPage whatsNewPanel = new WhatsNewPage(config.getWhatsNewInfo(), width, window);
        this.addPage(whatsNewPanel);
        CompletePage completePanel = new CompletePage(width);
        this.addPage(completePanel);
        this.setImage(Images.wizardImage());
        WizardButtons wizardButtons = this.getWizard().getButtons();
        wizardButtons.setBorder(WizardStyles.buttonBorder());
    }

    @Override
    public void update() {
        this.taskRunner.runInBackground("Looking for a Git installation", new GitLookupTask(this, this.settingsHolder, this.repository, this.usageTypePanel, this.window));
    }

    @Override
    protected void onPageChanged(int pageNumber) {
        super.onPageChanged(pageNumber);
        // A failed save of the usage-type selection is only traced, and the summary is refreshed
        // anyway.
        if (pageNumber == 2) {
            try {
                this.usageTypePanel.saveSelection();
            } catch (IOException e) {
                LOG.trace(e.getMessage());
            }

            this.summaryPanel.refresh();
        }

    }

    /**
     * Opening is deferred to the UI thread with invokeLater, so the caller does not have to be on
     * that thread.
     */
    public void openProject(File folder) {
        UiThread.invokeLater(new OpenProjectTask(this, folder));
    }

    public void openFolder(File folder) {
        UiThread.invokeLater(new OpenFolderTask(this, folder));
    }

    public SettingsStore getRepository() {
        return this.repository;
    }

    public void setLoading(boolean loading) {
        this.settingsPanel.setLoading(loading);
    }

    /**
     * On a first start (no setup was finished yet) shows the wizard and returns true; once it is
     * finished, the choices are written and then runs.
     */
    static boolean showOnFirstStart(final Runnable then) {
        ApplicationCore core = ApplicationCore.getInstance();
        final AppServices services = core.getServices();
        if (services.getConfig().getGeneral().isSetupFinished()) {
            return false;
        }
        TaskContext context = new DialogTaskContext();
        // The same AppServices instance serves both as GUI context and as settings holder.
        final SetupFrame frame = new SetupFrame(services, services, new Configuration(services.getConfig(), context), new Licensing(), core.settingsStore, context);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent e) {
                // Closing without finishing leaves the flag unset and skips the follow-up, so the
                // check above opens the wizard again on the next call.
                if (frame.isFinished()) {
                    services.getConfig().getGeneral().setSetupFinished(true);
                    // Flushes so the finished flag is stored before the follow-up runs.
                    services.flush();
                    then.run();
                }
            }
        });
        frame.open();
        // The Git lookup starts only after the wizard has been opened.
        frame.update();
        return true;
    }
}
