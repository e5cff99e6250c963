package norterex;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeNode;

/**
 * The output panel of the project window: a node for each git command the window runs, with the
 * command's lines below it; errors show in red.
 */
public final class OutputView implements TaskNodeHost {
	private final DefaultMutableTreeNode root = new DefaultMutableTreeNode();
	private final DefaultTreeModel model = new DefaultTreeModel(root);
	private final JTree tree = new JTree(model);
	private final JPanel panel = new JPanel(new BorderLayout());
	private final Map views = new HashMap();
	private final AppAction clearOutputAction = new AppAction() {
		public void perform() {
			clear();
		}
	};

	public OutputView(ToolBarBuilder toolBar) {
		tree.setRootVisible(false);
		tree.setShowsRootHandles(true);
		tree.setCellRenderer(new DefaultTreeCellRenderer() {
			@Override
			public Component getTreeCellRendererComponent(JTree t, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean focus) {
				super.getTreeCellRendererComponent(t, value, selected, expanded, leaf, row, focus);
				TreeNode parent = ((TreeNode) value).getParent();
				if (value instanceof TaskNode ? ((TaskNode) value).isError() : parent instanceof TaskNode && ((TaskNode) parent).isMessage(value)) {
					setForeground(Color.RED);
				}
				return this;
			}
		});
		panel.add(toolBar.getToolBar(), BorderLayout.NORTH);
		panel.add(new JScrollPane(tree), BorderLayout.CENTER);
	}

	/**
	 * Shows the lines of one command under the given title; the lines may come from any thread.
	 */
	public Monitor createMonitor(String title) {
		ViewId id = new ViewId(title);
		GitMessageHandler handler = GitMessageHandler.create(this, id);
		synchronized (views) {
			views.put(id, handler);
		}
		return handler;
	}

	/**
	 * The handler of the last command shown under the id's title, or null.
	 */
	public StatusReporter findView(ViewId id) {
		synchronized (views) {
			return (StatusReporter) views.get(id);
		}
	}

	public TaskNode addTask(String title) {
		UiThread.check();
		TaskNode node = new TaskNode(model, title);
		root.add(node);
		model.nodesWereInserted(root, new int[]{root.getChildCount() - 1});
		tree.scrollPathToVisible(new TreePath(node.getPath()));
		return node;
	}

	public void clear() {
		UiThread.check();
		synchronized (views) {
			views.clear();
		}
		root.removeAllChildren();
		model.reload();
	}

	public JComponent getComponent() {
		return panel;
	}

	public AppAction getClearOutputAction() {
		return clearOutputAction;
	}
}
