/*
 * Runnable that passes a graph model, a repository and the view's chosen ref to the view's
 * updater. The ref is read when run executes, not when the task is built.
 */
package norterex;

class LogViewUpdateTask
	implements Runnable
{
	final GraphModel model;
	final RepositoryContext repository;
	final LogView view;

	LogViewUpdateTask(LogView view, GraphModel model, RepositoryContext repository)
	{
		this.view = view;
		this.model = model;
		this.repository = repository;
	}

	public void run()
	{
		this.view.updater.update(this.model, this.view.chosenRef, this.repository);
	}
}
