package norterex;

import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The Clean Up page: whether commands that add objects to a repository (commit, fetch) repack it
 * afterwards, or clean it up, when it has many loose objects.
 */
final class CleanUpSettings implements SettingsPage {
    private final CheckBoxSetting repack = new CheckBoxSetting("Repack the repository after commands");
    private final CheckBoxSetting cleanUp = new CheckBoxSetting("Clean up the repository after commands (more thorough, slower)");

    public String getTitle() {
        return "Clean Up";
    }

    public JComponent getComponent() {
        MnemonicAssigner mnemonics = MnemonicAssigner.createRoot();
        repack.addTo(mnemonics);
        cleanUp.addTo(mnemonics);
        mnemonics.assignMnemonics();
        JPanel panel = new JPanel(new GridLayout(0, 1, 0, 4));
        panel.add(repack.getComponent());
        panel.add(cleanUp.getComponent());
        return panel;
    }

    void loadSettings(PostCommandSettings settings) {
        repack.setChecked(settings.getRepackAfterCommand());
        cleanUp.setChecked(settings.getCleanUpAfterCommand());
    }

    void saveSettings(PostCommandSettings settings) {
        settings.setRepackAfterCommand(repack.isChecked());
        settings.setCleanUpAfterCommand(cleanUp.isChecked());
    }
}
