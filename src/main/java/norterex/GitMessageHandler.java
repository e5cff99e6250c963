package norterex;

import javax.swing.tree.TreePath;

/**
 * Passes lines sent by Git commands to a task node and shows lines
 * prefixed with <code>fatal</code>, <code>error</code> or
 * <code>warning</code> as error messages.
 */
public final class GitMessageHandler
	implements StatusReporter, Monitor
{
	/**
	 * Creates a message handler for the given task and label provider.
	 *
	 * @param task the task
	 * @param labelProvider the label provider
	 * @return the message handler
	 */
	public static GitMessageHandler create(final TaskNodeHost task, final LabelProvider labelProvider)
	{
		// The task node is created through UiThread before the handler exists.
		final TaskNode n = (TaskNode)UiThread.callAndWait(new TaskNodeCreator(task, labelProvider));
		return new GitMessageHandler(n, labelProvider);
	}


	private final TaskNode node;
	private final LabelProvider labels;


	private GitMessageHandler(TaskNode node, LabelProvider labels)
	{
		this.node = node;
		this.labels = labels;
	}


	public Monitor getPrompt()
	{
		return this;
	}


	/**
	 * Writes the line to the label of the node.
	 *
	 * @see Monitor#handleOutput(String)
	 */
	@Override
	public void handleOutput(String line)
	{
		this.labels.setLabel(this.node, line);
		this.node.update();
	}


	/**
	 * Recognizes lines prefixed with <code>fatal</code>, <code>error</code>,
	 * or <code>warning</code> and displays the rest of the line as error.
	 * Otherwise the line will be written as usual.
	 * <p>
	 * Fatal and error messages are also added to the node
	 * as additional message.
	 *
	 * @param line the line to process
	 */
	@Override
	public void handleError(String line)
	{
		// Fatal and error lines are also kept as node messages; warnings only set the error
		// status. The prefix is cut and the rest trimmed, so "error: bad ref" becomes "bad ref".
		if (line.startsWith("fatal:"))
		{
			line = this.stripPrefix(line, "fatal:");
			this.showError(line);
			this.node.addMessage(line);
		}
		else if (line.startsWith("error:"))
		{
			line = this.stripPrefix(line, "error:");
			this.showError(line);
			this.node.addMessage(line);
		}
		else if (line.startsWith("warning:"))
		{
			line = this.stripPrefix(line, "warning:");
			this.showError(line);
		}
		else
		{
			// Ordinary lines only replace the label. In every case the node is updated below.
			this.labels.setLabel(this.node, line);
		}

		this.node.update();
	}


	public void setFlag(String flag, boolean value)
	{
		this.node.setState(flag, value);
	}


	private void showError(String message)
	{
		this.node.setStatus(message, true);
	}


	private String stripPrefix(String line, String prefix)
	{
		return line.substring(prefix.length()).trim();
	}


	static boolean containsAny(TaskNode n, TreePath[] paths)
	{
		for (TreePath path : paths)
		{
			if (isInPath(n, path))
			{
				return true;
			}
		}

		return false;
	}


	/**
	 * Walks from the last component up through the parent paths, comparing by identity. It is
	 * false once the root has no match.
	 */
	private static boolean isInPath(TaskNode n, TreePath path)
	{
		if (path.getLastPathComponent() == n)
		{
			return true;
		}

		TreePath p2 = path.getParentPath();
		if (p2 == null)
		{
			return false;
		}

		return isInPath(n, p2);
	}
}
