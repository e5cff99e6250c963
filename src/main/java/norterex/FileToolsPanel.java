package norterex;

import java.util.Iterator;

import javax.swing.JComponent;

/**
 * The File Tools page: the external programs that open files, the first one whose pattern matches
 * a file's name being used; the order is changed with Move Up.
 */
final class FileToolsPanel {
    private final String owner;
    private final ObservableList tools = new ObservableList();
    private final ListPanel listPanel;

    /**
     * owner names whose tools they are ("Ann's"); at most limit tools are kept.
     */
    FileToolsPanel(String owner, TaskContext context, int limit) {
        this.owner = owner;
        listPanel = new ListPanel(tools, "File Tool", context, limit);
        new MoveUpCommand(tools, listPanel);
    }

    JComponent getComponent() {
        return listPanel.createComponent(owner + " programs for files, tried in this order:");
    }

    void load(ObservableList settings) {
        copy(settings, tools);
    }

    void save(ObservableList settings) {
        copy(tools, settings);
    }

    static void copy(ObservableList from, ObservableList to) {
        to.beginChange();
        try {
            to.clear();
            for (Iterator it = from.iterator(); it.hasNext(); ) {
                to.add(((ExternalComparator) it.next()).copy());
            }
        } finally {
            to.endChange();
        }
    }
}
