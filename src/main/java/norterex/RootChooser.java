package norterex;

import java.awt.BorderLayout;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Asks below which directory of a working tree the changes are committed: its root or a
 * directory that holds paths the filter takes.
 */
public final class RootChooser {
    private RootChooser() {
    }

    /**
     * Null when the user cancels.
     */
    public static DirectoryRef chooseRoot(RepositoryNode rootNode, String title, PathFilter filter, TaskContext context) {
        RepositoryState state = rootNode.getState(false);
        Set roots = new TreeSet();
        roots.add(FileNode.ROOT);
        for (Object o : state.getPaths()) {
            if (filter.accepts(state.getStatusCode((FileNode) o))) {
                for (FileNode directory = ((FileNode) o).getParent(); directory != null; directory = directory.getParent()) {
                    roots.add(directory);
                }
            }
        }
        JComboBox choice = new JComboBox(roots.toArray());
        JPanel panel = new JPanel(new BorderLayout(0, 4));
        panel.setName(title);
        panel.add(new JLabel("Commit the changes below:"), BorderLayout.NORTH);
        panel.add(choice, BorderLayout.CENTER);
        if (!MessageDialogs.showOkCancel(panel, context)) {
            return null;
        }
        return new DirectoryRef(rootNode.getDirectory(), (FileNode) choice.getSelectedItem());
    }
}
