package norterex;

import javax.swing.JComponent;

/**
 * The clone wizard: its page asks for the repository to clone; Next checks it, and the wizard
 * closes with OK once the repository is known.
 */
final class CloneWizard extends DialogBase {
    private final CloneWizardState state;
    private final WizardPage page;

    CloneWizard(GitEnvironment git, CloneSettings settings, BrowseContext browseContext, CredentialStore credentials) {
        super("Clone", null);
        state = new CloneWizardState(this, browseContext.context);
        page = new RepositoryPanel(git, new TaskRunner(), settings, browseContext, state, credentials);
        getHeader().setText(page.getTitle());
        getButtons().setOkLabel("Next");
    }

    protected JComponent createContent() {
        return page.getComponent();
    }

    protected void onOk() {
        try {
            page.apply(state);
        } catch (UserException e) {
            MessageDialogs.showError(getWindow(), e.getMessage(), e.getDetail(), state.getContext());
            return;
        }
        page.execute(state);
    }

    RemoteLocation getRemote() {
        return state.getRemote();
    }
}
