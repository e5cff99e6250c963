package norterex;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

/**
 * Checks a repository URL before cloning: git ls-remote must reach a Git repository there, else
 * svn info a Subversion repository. The wizard goes on with the repository found; when there is
 * none, git's error is shown.
 */
final class RepositoryUrlCheck extends GitCommandRunner implements BackgroundTask {
    private final CloneWizardState state;
    private final RepositoryUrl url;
    private final CredentialStore credentials;

    RepositoryUrlCheck(CloneWizardState state, RepositoryUrl url, CredentialStore credentials, GitEnvironment settings) {
        super(settings, null);
        this.state = state;
        this.url = url;
        this.credentials = credentials;
    }

    public void run(ProgressTarget progress, Cancellable cancellable) {
        progress.setMessage("Checking " + url + "...");
        CloneService service = new CloneService(credentials, state.getContext());
        service.install();
        try {
            // the refs listed are not needed, git's errors come with the exception
            execute("ls-remote", Collections.singletonList(url.toString()), new Monitor() {
                public void handleOutput(String line) {
                }

                public void handleError(String line) {
                }
            }, false);
            finish(false);
        } catch (final GitException e) {
            if (isSvn()) {
                finish(true);
                return;
            }
            UiThread.invokeLater(new Runnable() {
                public void run() {
                    MessageDialogs.showError("Clone", e.getMessage(), e.getDetails(), state.getContext());
                }
            });
        } finally {
            service.uninstall();
        }
    }

    private boolean isSvn() {
        try {
            Process process = new ProcessBuilder("svn", "info", "--non-interactive", url.toString()).redirectErrorStream(true).start();
            String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            // E170001: a Subversion server that wants a user name, which git svn asks for
            return process.waitFor() == 0 || out.contains("E170001");
        } catch (IOException e) {
            return false;
        } catch (InterruptedException e) {
            return false;
        }
    }

    private void finish(final boolean svn) {
        UiThread.invokeLater(new Runnable() {
            public void run() {
                state.setRemote(new RemoteLocation(url.toString(), svn));
            }
        });
    }
}
