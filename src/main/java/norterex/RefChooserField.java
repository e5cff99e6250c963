/*
 * Chooser field whose select button opens a ref selection dialog built from refFilter. Once the
 * dialog is confirmed, the field shows the name of the ref the filter selected. The dialog is
 * created on first use and reused after that, with a title taken from the ref kinds the filter
 * includes.
 */
package norterex;

final class RefChooserField extends ChooserField {

    private final RefFilter refFilter;
    private final TaskContext parent;
    private RefSelectionDialog dialog;

    public RefChooserField(String title,
            RefFilter refFilter, TaskContext parent) {
        super(title);

        this.refFilter = refFilter;
        this.parent = parent;

        super.setFieldWidth(20);
        super.createChooseButton();
        super.getChooseButton().configure(
                Icons.getSelectIcon(),
                UiTexts.toLabel("Select"));
    }

    @Override
    protected void onConfirm() {
        // The dialog, and so its title, is built from the filter's state at the first open.
        if (dialog == null) {
            dialog = new RefSelectionDialog(
                    getScopeTitle(refFilter), refFilter);
        }

        if (!MessageDialogs.showModal(dialog, parent)) {
            return;
        }

        // The chosen name is read from the filter's selection, and the dirty flag is cleared after
        // setting it.
        super.setSelectedValue(refFilter.getSelection().getRef().getName());
        setDirty(false);
    }

    /**
     * Tags with any branch kind give "Branches and Tags", and tags alone give "Tags". Both branch
     * kinds give "Branches", and remote only gives "Remote Branches". Every other case, including
     * a filter that includes nothing, gives "Local Branches".
     */
    private static String getScopeTitle(RefFilter filter) {
        if (filter.includesTags()) {
            if (filter.includesLocalBranches() || filter.includesRemoteBranches()) {
                return "Branches and Tags";
            } else {
                return "Tags";
            }
        } else if (filter.includesLocalBranches() && filter.includesRemoteBranches()) {
            return "Branches";
        } else if (filter.includesRemoteBranches()) {
            return "Remote Branches";
        } else {
            return "Local Branches";
        }
    }
}
