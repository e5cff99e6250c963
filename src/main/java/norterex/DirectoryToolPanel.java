package norterex;

import javax.swing.JComponent;

/**
 * The Directory Tool page: the external program that opens directories (a terminal, a file
 * manager) for the names that match its pattern.
 */
final class DirectoryToolPanel {
    private final ObservableList tools = new ObservableList();
    private final ListPanel listPanel;

    DirectoryToolPanel(TaskContext context) {
        listPanel = new ListPanel(tools, "Directory Tool", context, 1);
    }

    JComponent getComponent() {
        return listPanel.createComponent("The program for directories:");
    }

    void load(ObservableList settings) {
        FileToolsPanel.copy(settings, tools);
    }

    void save(ObservableList settings) {
        FileToolsPanel.copy(tools, settings);
    }
}
