package norterex;

import java.util.concurrent.Callable;

/**
 * Creates the task node of a command, titled with the provider's label; runs on the event thread.
 */
final class TaskNodeCreator implements Callable
{
	private final TaskNodeHost task;
	private final LabelProvider labelProvider;

	TaskNodeCreator(TaskNodeHost task, LabelProvider labelProvider)
	{
		this.task = task;
		this.labelProvider = labelProvider;
	}

	public Object call()
	{
		return task.addTask(labelProvider.getLabel());
	}
}
