/*
 * Subclasses fill the tree with setTitle, addNode and selectNode, then call run. Each page is a
 * card in a CardLayout, keyed by its node's key, and tree selection flips the card. run builds a
 * fresh AppDialog every time and clears ok before showing. ok is set only in onOk, so run returns
 * true only after OK. Cancel or closing the window leaves it false.
 */
package norterex;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * A modal dialog with a tree of pages on the left and the selected page on the right. OK calls
 * onOk, which closes the dialog unless a subclass keeps it open; onOpened runs once the dialog
 * shows.
 */
abstract class PageTreeDialog {
    /**
     * The root is hidden, so top-level nodes show as the tree's roots.
     */
    private final DefaultMutableTreeNode root = new DefaultMutableTreeNode();
    private final JTree tree = new JTree(new DefaultTreeModel(root));
    private final JPanel pages = new JPanel(new CardLayout());
    private String title;
    private AppDialog dialog;
    private boolean ok;

    protected PageTreeDialog() {
        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);
        tree.addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent e) {
                ComponentNode node = (ComponentNode) tree.getLastSelectedPathComponent();
                // Group nodes have no card, so selecting one leaves the previous page showing.
                if (node != null && node.getComponent() != null) {
                    ((CardLayout) pages.getLayout()).show(pages, node.getKey());
                }
            }
        });
    }

    protected final void setTitle(String title) {
        this.title = title;
    }

    /**
     * A page under the parent (null: top level); a node without a component only groups pages.
     */
    protected final ComponentNode addNode(JComponent component, String title, ComponentNode parent) {
        ComponentNode node = new ComponentNode(component, title);
        ((DefaultTreeModel) tree.getModel()).insertNodeInto(node, parent != null ? parent : root, (parent != null ? parent : root).getChildCount());
        if (component != null) {
            JPanel page = new JPanel(new BorderLayout());
            // An 8-pixel gap separates the page from the tree. NORTH keeps the component at its
            // preferred height at the top rather than stretching it.
            page.setBorder(BorderFactory.createEmptyBorder(0, 8, 0, 0));
            page.add(component, BorderLayout.NORTH);
            pages.add(page, node.getKey());
        }
        return node;
    }

    protected final void selectNode(ComponentNode node) {
        tree.setSelectionPath(new TreePath(node.getPath()));
    }

    /**
     * OK was pressed: closes the dialog.
     */
    protected void onOk() {
        ok = true;
        // Relies on run having created dialog. Calling this before run fails on a null dialog.
        dialog.dispose();
    }

    /**
     * The dialog shows: every group is expanded, and the first page selected when none is.
     */
    protected void onOpened() {
        tree.expandPath(new TreePath(root));
        // getRowCount is re-read on each pass, and rows grow as groups expand, so nested groups
        // revealed by earlier rows are expanded in the same loop.
        for (int row = 0; row < tree.getRowCount(); row++) {
            tree.expandRow(row);
        }
        if (tree.getSelectionCount() == 0) {
            // Picks the first row in display order that has a component. For example, a group
            // General holding a page Fonts selects Fonts.
            for (int row = 0; row < tree.getRowCount(); row++) {
                ComponentNode node = (ComponentNode) tree.getPathForRow(row).getLastPathComponent();
                if (node.getComponent() != null) {
                    selectNode(node);
                    break;
                }
            }
        }
    }

    /**
     * Shows the dialog on the context's window and waits until it is closed; true after OK.
     */
    final boolean run(TaskContext context) {
        // Must be called on the event thread, as it builds Swing components.
        UiThread.check();
        dialog = new AppDialog(context.getOwner(), title);
        JButton okButton = new JButton("OK");
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onOk();
            }
        });
        JButton cancelButton = new JButton(DialogTexts.getCancelLabel());
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dialog.dispose();
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(okButton);
        buttons.add(cancelButton);
        JScrollPane treePane = new JScrollPane(tree);
        treePane.setPreferredSize(new java.awt.Dimension(180, 380));
        JPanel panel = new JPanel(new BorderLayout(0, 8));
        panel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        panel.add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, treePane, pages), BorderLayout.CENTER);
        panel.add(buttons, BorderLayout.SOUTH);
        dialog.setContentPane(panel);
        // Enter in the dialog triggers OK.
        dialog.getRootPane().setDefaultButton(okButton);
        dialog.addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent e) {
                onOpened();
            }
        });
        dialog.pack();
        dialog.setLocationRelativeTo(context.getOwner());
        dialog.setInitialized();
        // Cleared so an OK from an earlier run does not carry over.
        ok = false;
        context.show(new DialogTask() {
            public void show() {
                dialog.setVisible(true);
            }
        }, true, dialog);
        // Read right after context.show returns, so the result reflects what happened while the
        // dialog was showing.
        return ok;
    }
}
