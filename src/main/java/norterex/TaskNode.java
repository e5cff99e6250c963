package norterex;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * A command in the output view: its title with its last line (or its status), and its lines below
 * it. It may be changed from any thread; update() shows the changes on the event thread.
 */
public final class TaskNode extends DefaultMutableTreeNode implements LabelTarget {
	private final DefaultTreeModel model;
	private final List pending = new ArrayList();
	private final Set messages = new HashSet();
	private final Set states = new TreeSet();
	private String label;
	private String status;
	private boolean error;

	TaskNode(DefaultTreeModel model, String title) {
		super(title);
		this.model = model;
	}

	public synchronized void setLabel(String label) {
		this.label = label;
		pending.add(new DefaultMutableTreeNode(label, false));
	}

	/** Adds a line that shows as an error. */
	synchronized void addMessage(String message) {
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(message, false);
		messages.add(node);
		pending.add(node);
	}

	synchronized void setStatus(String status, boolean error) {
		this.status = status;
		this.error = error;
	}

	synchronized void setState(String name, boolean value) {
		if (value) {
			states.add(name);
		}
		else {
			states.remove(name);
		}
	}

	synchronized boolean isError() {
		return error;
	}

	synchronized boolean isMessage(Object child) {
		return messages.contains(child);
	}

	/** Shows the lines added since the last update and the new text of this node. */
	void update() {
		UiThread.invokeLater(new Runnable() {
			public void run() {
				showPending();
			}
		});
	}

	private synchronized void showPending() {
		// A node removed by clearing the view takes no more lines.
		if (getParent() == null) {
			return;
		}
		int[] indices = new int[pending.size()];
		for (int i = 0; i < indices.length; i++) {
			add((DefaultMutableTreeNode) pending.get(i));
			indices[i] = getChildCount() - 1;
		}
		pending.clear();
		if (indices.length > 0) {
			model.nodesWereInserted(this, indices);
		}
		model.nodeChanged(this);
	}

	@Override
	public synchronized String toString() {
		StringBuilder sb = new StringBuilder(String.valueOf(getUserObject()));
		String text = status != null ? status : label;
		if (text != null) {
			sb.append(" - ").append(text);
		}
		for (Iterator it = states.iterator(); it.hasNext(); ) {
			sb.append(" [").append(it.next()).append(']');
		}
		return sb.toString();
	}
}
