/*
 * Dialog that lists the given history in a table with the first row preselected and returns the
 * commit ids of the selected rows. It listens to its own table selection and shows an error
 * message while no row is selected. Before accepting OK, it asks the user for confirmation.
 */
package norterex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionDialog extends BaseDialog implements ListSelectionListener {
    private final TablePanel table;
    private final TaskContext context;

    public SelectionDialog(List history, Formats config, TaskContext context) {
        super(DialogStrings.getOkLabel(), DialogStrings.getCancelLabel());

        this.context = (TaskContext) Preconditions.checkNotNull(context);
        // The history must hold at least one item so that the selection of row 0 has a row to
        // select.
        Preconditions.checkArgument(history != null && history.size() > 0);
        this.table = ApplyStashDialog.create(config);
        this.table.setItems(history);
        ListSelectionModel selection = this.table.getTable().getSelectionModel();
        selection.setSelectionInterval(0, 0);
        // The listener is added after row 0 is selected, so that initial selection does not
        // trigger valueChanged.
        selection.addListSelectionListener(this);
        ViewUtils.install(this.table.getTable(), getOptionPanel());

        setTitle(DialogStrings.getTitle());
        getOptionPanel().setHint(DialogStrings.getHint());
    }

    @Override
    protected JComponent createComponent() {
        return ApplyStashDialog.wrap(this.table);
    }

    public void valueChanged(ListSelectionEvent e) {
        int size = this.table.getTable().getSelectedRowCount();
        String msg = size == 0 ? DialogStrings.getNoSelectionMessage() : null;
        setErrorMessage(msg);
    }

    @Override
    protected void onOk() {
        if (!MessageDialogs.showDialog(getContent(), DialogStrings.getConfirmTitle(),
                DialogStrings.getConfirmMessage(), DialogStrings.getConfirmYes(), true, this.context)) {
            return;
        }
        // The base OK handling runs only when the confirmation returns true; otherwise it is
        // skipped.
        super.onOk();
    }

    /**
     * Each selected row object is cast to CommitInfo, so the table items must be commits. The ids
     * follow the order that TableUtils.selectedRowObjects returns.
     */
    public List getSelectedItems() {
        List selected = TableUtils.selectedRowObjects(this.table.getTable());
        List commits = new ArrayList();
        for (Iterator it = selected.iterator(); it.hasNext();) {
            CommitInfo commit = (CommitInfo) it.next();
            commits.add(commit.getCommitId());
        }
        return commits;
    }
}
