package norterex;

/**
 * GitHub: lists the repositories of the user's GitHub account (Preferences) in the background and
 * puts the URL of the one chosen into the URL field.
 */
final class BrowseRepositoryAction extends AppAction {
    private final BrowseContext context;
    private final UrlField urlField;
    private final ProgressSection progress;

    BrowseRepositoryAction(BrowseContext context, UrlField urlField, ProgressSection progress, CredentialStore credentials) {
        this.context = context;
        this.urlField = urlField;
        this.progress = progress;
        setName("GitHub...");
    }

    public void perform() {
        GithubSettings github = context.config.getGithub();
        if (!github.isGithubEnabled()) {
            MessageDialogs.showError("GitHub", "No GitHub account is set up.", "Enter your user name and API token in the preferences.", context.context);
            return;
        }
        UserProjectsDialog dialog = new UserProjectsDialog(context.context);
        progress.start(new ProjectListLoader(dialog, github.getUserName(), github.getApiToken()));
        if (MessageDialogs.showDialog(dialog, context.context)) {
            urlField.setUrl(dialog.getSelected().getUrl());
        }
    }
}
