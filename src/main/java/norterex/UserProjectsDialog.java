package norterex;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * The repositories of the user's GitHub account to choose one from; a ProjectListLoader fills the
 * list in the background.
 */
final class UserProjectsDialog extends DialogBase {
    static final Logger LOGGER = LogFactory.getLogger("norterex.github");

    // where the dialog's messages are shown
    final TaskContext context;
    final TablePanel resultList = new TablePanel(new String[]{"Name", "Title"});

    UserProjectsDialog(TaskContext context) {
        super("GitHub Repositories", "Choose one of your repositories on GitHub.");
        this.context = context;
        new ColumnSet(new Object[]{new NameLabelProvider(this, "Name"), new TitleLabelProvider(this, "Title")}).install(resultList.getTable());
    }

    protected JComponent createContent() {
        return new JScrollPane(resultList.getTable());
    }

    /**
     * OK needs a chosen repository.
     */
    protected void onOk() {
        if (getSelected() != null) {
            super.onOk();
        }
    }

    /**
     * The chosen repository; null when none is.
     */
    HostedProject getSelected() {
        JTable table = resultList.getTable();
        return table.getSelectedRow() < 0 ? null : (HostedProject) table.getValueAt(table.getSelectedRow(), 0);
    }
}
