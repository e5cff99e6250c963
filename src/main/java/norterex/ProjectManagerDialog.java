/*
 * Builds the Project Manager dialog around a ProjectTreeView's tree. Dragging and dropping go
 * through a transfer handler with separate drag and drop handlers, a create-group action follows
 * the tree's selection, and the expand and collapse buttons call the drop handler. The OK button,
 * labelled Open, is enabled only while a project entry is selected, and getSelectedProject reads
 * the same selection for the calling action to open.
 */
package norterex;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * The Project Manager: the user's projects in their groups and order; OK opens the selected
 * project.
 */
final class ProjectManagerDialog extends DialogBase implements TreeSelectionListener {
    private final ProjectTreeView view;
    private final TreeDropHandler dropHandler;
    private final CreateGroupAction createGroup;

    ProjectManagerDialog(ProjectTreeView view, ProjectManager projects, TaskContext context) {
        super("Project Manager", "Drag the projects and groups to order and to group them.");
        this.view = view;
        this.dropHandler = new TreeDropHandler(view);
        ProjectTree tree = view.getTree();
        tree.setTransferHandler(new TreeTransfer(tree, new TreeDragHandler(view), dropHandler));
        tree.addTreeSelectionListener(this);
        createGroup = new CreateGroupAction(new TreeSelectionTracker(tree), projects, context);
        createGroup.setName("Create Group...");
        getButtons().setOkLabel("Open");
        // Called once with null so the Open button starts in the right state before any selection
        // event arrives; the event argument is not read.
        valueChanged(null);
    }

    protected JComponent createContent() {
        JScrollPane scrollPane = new JScrollPane(view.getTree());
        // The tree pane asks for 320 by 360 pixels; the button column sits at the top of the east
        // side at its preferred size.
        scrollPane.setPreferredSize(new Dimension(320, 360));
        // A single column of equal-sized buttons, 4 pixels apart.
        JPanel buttons = new JPanel(new GridLayout(0, 1, 0, 4));
        buttons.add(new JButton(createGroup.getAction()));
        buttons.add(button("Expand All", true));
        buttons.add(button("Collapse All", false));
        JPanel side = new JPanel(new BorderLayout());
        side.add(buttons, BorderLayout.NORTH);
        JPanel panel = new JPanel(new BorderLayout(8, 0));
        panel.add(scrollPane, BorderLayout.CENTER);
        panel.add(side, BorderLayout.EAST);
        return panel;
    }

    /**
     * Null unless a project is selected.
     */
    public Project getSelectedProject() {
        Object item = view.getTree().getLastSelectedPathComponent();
        // Tree rows hold TreeItem values; with no selection, or a row without a node, the result
        // is null.
        ProjectNode node = item != null ? ((TreeItem) item).getNode() : null;
        // Groups and sorted lists have no holder, so only a project row counts as a selection.
        return node != null && node.getHolder() != null ? node.getHolder().getProject() : null;
    }

    public void valueChanged(TreeSelectionEvent e) {
        getButtons().setOkEnabled(getSelectedProject() != null);
    }

    private JButton button(String text, final boolean expand) {
        JButton button = new JButton(text);
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The value of expand is fixed when each button is made: true for Expand All and
                // false for Collapse All.
                if (expand) {
                    dropHandler.expandAll();
                } else {
                    dropHandler.collapseAll();
                }
            }
        });
        return button;
    }
}
