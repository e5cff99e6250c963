package norterex;

/**
 * Creates a new group at the position of the selected entry and moves the entry into it.
 * 
 */
final class CreateGroupAction extends TreeAction {
    private final ProjectManager model;
    private final TaskContext context;

    public CreateGroupAction(TreeSelectionTracker selectionTracker, ProjectManager model, TaskContext context) {
        super(selectionTracker);
        this.model = Preconditions.checkNotNull(model);
        this.context = Preconditions.checkNotNull(context);
        setIcon(ActionIcons.getCreateGroupIcon());
        selectionTracker.register(this);
    }

    /**
     * Enabled only for a single selected node that has an entry and a parent, and only when the
     * parent's entry is a group. A parent without an entry fails the null check.
     */
    protected boolean isCreateEnabled(TreeSelectionTracker tree) {
        TreeItem selection = (TreeItem) tree.getSelectedItem();
        if (selection == null) {
            return false;
        }
        if (selection.getNode() == null) {
            return false;
        }
        TreeItem parent = (TreeItem) selection.getParent();
        if (parent == null) {
            return false;
        }
        ProjectNode entry = parent.getNode();
        Preconditions.checkNotNull(entry);

        return entry.getGroup() != null;
    }

    protected void createGroup(TreeSelectionTracker tree) {
        NameDialog dlg = new NameDialog(ActionIcons.getDialogIcon(), "Enter the group name",
                "The selected item will be placed inside the new group.", "Group Name", "Create Group");
        if (!MessageDialogs.showDialog(dlg, this.context)) {
            return;
        }
        String name = dlg.getEnteredName();
        ProjectNode selectedEntry = ((TreeItem) tree.getSelectedItem()).getNode();
        // This is the group holding the selected entry, and the entry's index in it marks where
        // the new group goes.
        ProjectGroup selectedGroup = this.model.getRoot().findEntry(selectedEntry).getGroup();
        Preconditions.checkNotNull(selectedGroup);

        int index = selectedGroup.getChildren().indexOf(selectedEntry);

        ProjectGroup group = ProjectGroup.create(name);
        // Inserting at the entry's index pushes the entry down one place. Example: [a, b, c] with
        // b selected becomes [a, G, b, c], then [a, G, c] with G = [b].
        selectedGroup.add(group, index);

        // move selected entry into the new group
        selectedGroup.remove(selectedEntry);
        group.add(selectedEntry, 0);
        // Listeners are notified with the moved entry.
        this.model.notifyChanged(selectedEntry);
    }

    @Override
    protected void perform(Event event) {
        createGroup((TreeSelectionTracker) event);
    }

    @Override
    protected boolean isEnabled(Event event) {
        return isCreateEnabled((TreeSelectionTracker) event);
    }
}
