package norterex;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the git executable of the settings in the working tree. Output and error lines go to the
 * monitor; a command that fails throws GitException with git's error output as details.
 */
public class GitCommandRunner {
    private static final Logger LOG = LogFactory.getLogger("sg.git");

    private final GitEnvironment settings;
    private final File directory;
    private final RepositoryContext context;

    public GitCommandRunner(RepositoryContext context) {
        this.settings = context.getSettings();
        this.directory = context.getRepositoryFile();
        this.context = context;
    }

    /**
     * With a null directory git runs in the current directory.
     */
    public GitCommandRunner(GitEnvironment settings, File directory) {
        this.settings = settings;
        this.directory = directory;
        this.context = null;
    }

    protected RepositoryContext getRepositoryContext() {
        return context;
    }

    /** For queries the command line does not answer; a caller may ask another store. */
    protected void unsupported() {
        throw new NotSupportedException();
    }

    /**
     * Runs "git command [--progress] args". Unless the monitor is a GitOutputHandler itself, its
     * lines pass through one with the given progress matchers.
     */
    protected void execute(String command, List args, Monitor monitor, boolean progress,
            ProgressPrefixMatcher... progressMatchers) throws GitException {
        final GitOutputHandler handler = monitor instanceof GitOutputHandler
                ? (GitOutputHandler) monitor : new GitOutputHandler(monitor, progressMatchers);
        List line = new ArrayList();
        line.add(settings.getGitExecutable());
        line.add(command);
        // Git writes progress to a pipe only when asked.
        if (progress) {
            line.add("--progress");
        }
        line.addAll(args);
        LOG.debug(line + " in " + directory);
        ProcessBuilder builder = new ProcessBuilder(line).directory(directory);
        builder.environment().putAll(settings.getEnvironment());
        // git asks the user through the program (passwords, the commit message)
        builder.environment().putAll(HelperServer.getEnvironment());
        Process process = null;
        int exitCode;
        try {
            process = builder.start();
            process.getOutputStream().close();
            final InputStream errorStream = process.getErrorStream();
            Thread errorReader = new Thread("git " + command) {
                public void run() {
                    readLines(errorStream, handler, true);
                }
            };
            errorReader.start();
            readLines(process.getInputStream(), handler, false);
            errorReader.join();
            exitCode = process.waitFor();
        } catch (IOException e) {
            throw new GitException("Could not run git: " + e.getMessage(), e);
        } catch (InterruptedException e) {
            process.destroy();
            throw new GitException("Git was interrupted.", e);
        }
        String message = handler.getMessage(exitCode);
        if (message == null && exitCode != 0) {
            message = "git " + command + " failed with exit code " + exitCode + ".";
        }
        if (message != null) {
            throw new GitException(message, handler.getErrors());
        }
    }

    private static void readLines(InputStream in, Monitor handler, boolean errors) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                if (errors) {
                    handler.handleError(line);
                } else {
                    handler.handleOutput(line);
                }
            }
        } catch (IOException e) {
            LOG.debug("Reading git output failed", e);
        }
    }
}
