package norterex;

import java.util.Arrays;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.ListSelectionModel;

/**
 * The local and remote branches of a repository, one of which the user picks.
 */
final class BranchPicker extends JList {
    private static final Logger LOG = LogFactory.getLogger("sg.command.merge");

    private final RepositoryContext context;

    BranchPicker(RepositoryContext context) {
        super(new DefaultListModel());
        this.context = context;
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setVisibleRowCount(8);
    }

    /**
     * Reads the branches again; the selected one stays selected if it is still there.
     */
    void refresh() {
        Object selected = getSelectedValue();
        final DefaultListModel model = (DefaultListModel) getModel();
        model.clear();
        try {
            new GitRunner(context).run("for-each-ref", Arrays.asList(new String[]{"--format=%(refname:short)", "refs/heads", "refs/remotes"}),
                    new LineParser(null) {
                        public void parseLine(String line) {
                            model.addElement(line);
                        }
                    });
        }
        catch (GitException e) {
            LOG.warn(e.getMessage());
        }
        setSelectedValue(selected, true);
    }
}
