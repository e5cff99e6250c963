package norterex;

import javax.swing.JComponent;

/**
 * The progress of the clone page's background task (checking the URL, listing the user's
 * repositories). The wizard waits while it runs; afterwards the focus goes back to the page.
 */
final class CloneProgressSection implements ProgressSection {
    private final ProgressPanel panel = new ProgressPanel(new ProgressModel());
    private final WizardPage page;
    private final TaskRunner runner;
    private final CloneWizardState state;

    CloneProgressSection(WizardPage page, TaskRunner runner, CloneWizardState state) {
        this.page = page;
        this.runner = runner;
        this.state = state;
    }

    public JComponent getComponent() {
        return panel.getComponent();
    }

    public void start(BackgroundTask task) {
        state.setBusy(true);
        runner.run(task, panel, new Runnable() {
            public void run() {
                state.setBusy(false);
                panel.setMessage("");
                panel.setProgress(0);
                page.getFocusComponent().requestFocusInWindow();
            }
        });
    }
}
