package norterex;

import javax.swing.JTextArea;

/**
 * The stored type of usage and where Finish stores the choices.
 */
final class SummaryPage extends WorkerPage {
    SummaryPage(int width) {
        super("Summary", text("", width));
    }

    void refresh() {
        ApplicationCore core = ApplicationCore.getInstance();
        ((JTextArea) getComponent()).setText("Type of usage: " + new UsageTypes().getLabel(core.getServices().getConfig().getGeneral().getUsageType())
                + "\n\nFinish stores the choices in " + core.settingsStore.getFile(RepoConfig.FILE_NAME) + ".");
    }
}
