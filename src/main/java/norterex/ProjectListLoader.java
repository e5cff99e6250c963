/*
 * Background task that fetches a user's hosted projects with a user name and API token and hands
 * the list to the dialog on the UI thread. An IOException is logged as the whole exception, a
 * CommandException only by its message, and either is then followed by an error dialog over the
 * dialog's window.
 */
package norterex;

import java.io.IOException;
import java.util.List;

class ProjectListLoader
	implements BackgroundTask
{
	final String userName;
	final String apiToken;
	final UserProjectsDialog dialog;

	ProjectListLoader(UserProjectsDialog dialog, String userName, String apiToken)
	{
		this.dialog = dialog;
		this.userName = userName;
		this.apiToken = apiToken;
	}

	public void run(ProgressTarget progress, Cancellable cancellable)
	{
		ProjectListClient client = new ProjectListClient();

		try
		{
			List projects = client.listProjects(this.userName, this.apiToken);

			// On success, the list is updated through UiThread and the method returns. Both
			// failures fall through to the error dialog.
			UiThread.invokeAndWait(new ListUpdateTask(this, projects));

			return;
		}catch (IOException ex)
		{
			UserProjectsDialog.LOGGER.error(ex);
		}catch (CommandException ex)
		{
			UserProjectsDialog.LOGGER.error(ex.getMessage());
		}

		MessageDialogs.showError(this.dialog.getWindow(), "Failed to list user projects.", "Maybe your user name or API token provided in the preferences are invalid?", this.dialog.context);
	}
}
