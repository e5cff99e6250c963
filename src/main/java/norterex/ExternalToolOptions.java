/*
 * Settings page that edits the external comparators through an ExternalFileComparatorPanel. load
 * hands the panel a copy of the settings' comparators, and save writes the panel's comparators
 * back, so edits reach the settings only through save.
 */
package norterex;


import javax.swing.JComponent;
import javax.swing.SwingConstants;

/**
 * The page of the external file comparators. It edits copies, which OK puts into the settings.
 */
final class ExternalToolOptions implements SettingsPage {
    private final ExternalFileComparatorPanel panel;

    ExternalToolOptions(TaskContext context) {
        panel = new ExternalFileComparatorPanel(context, SwingConstants.LEADING);
    }

    public String getTitle() {
        return "External Comparators";
    }

    public JComponent getComponent() {
        MnemonicAssigner mnemonics = MnemonicAssigner.createRoot();
        JComponent component = panel.createComponent(mnemonics);
        // Runs after createComponent, which receives the root assigner, so the panel's parts exist
        // before mnemonics are chosen.
        mnemonics.assignMnemonics();
        return component;
    }

    void load(ComparatorSettings settings) {
        ComparatorSettings copy = new ComparatorSettings();
        FileToolsPanel.copy(settings.getComparators(), copy.getComparators());
        panel.setComparators(copy);
    }

    void save(ComparatorSettings settings) {
        panel.storeComparators(settings);
        FileToolsPanel.copy(panel.getComparators(), settings.getComparators());
    }
}
