/*
 * Searches the PATH folders in order for an executable git, or git.exe on Windows, that answers
 * --version, and stops at the first hit. The search runs on the calling thread and may block on
 * each process it starts. The result then goes to the UI thread, which stores the found path in
 * the backend settings and shows a report on the usage panel. getVersion also checks single paths,
 * such as the one typed on the Git settings page.
 */
package norterex;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Looks for git in the folders of the PATH; the first that answers "git --version" becomes the
 * git executable of the settings. The usage page tells what was found.
 */
final class GitLookupTask implements Runnable {
    private final SetupFrame frame;
    private final AppServices services;

    GitLookupTask(SetupFrame frame, AppServices services, SettingsStore store, UsageTypePage usageTypePage, TaskContext window) {
        this.frame = frame;
        this.services = services;
    }

    public void run() {
        String found = null;
        String report = "No Git installation was found on the PATH.";
        String path = System.getenv("PATH");
        // An unset PATH gives no folders, so the not-found report stays.
        String[] folders = path != null ? path.split(File.pathSeparator) : new String[0];
        // The loop ends once found is set, so earlier PATH entries take precedence.
        for (int i = 0; i < folders.length && found == null; i++) {
            File git = new File(folders[i], HeadlessCheck.isWindows() ? "git.exe" : "git");
            // Files that cannot be executed are skipped without starting a process.
            String version = git.canExecute() ? getVersion(git.getPath()) : null;
            if (version != null) {
                found = git.getPath();
                report = "Found " + version + ": " + found;
            }
        }
        final String executable = found;
        final String text = report;
        UiThread.invokeLater(new Runnable() {
            public void run() {
                // When nothing was found, the stored executable stays as it was and only the
                // report changes.
                if (executable != null) {
                    services.getBackend().setGitExecutable(executable);
                }
                frame.usagePanel.report(text);
            }
        });
    }

    /**
     * The line "git version ..." the executable answers; null when it gives none.
     */
    static String getVersion(String git) {
        try {
            // Error output is merged into standard output, so an error message becomes the output
            // and fails the prefix test.
            Process process = new ProcessBuilder(git, "--version").redirectErrorStream(true).start();
            // All output is read before waitFor, so the process cannot stall on a full pipe.
            String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
            // Both a zero exit code and the "git version" prefix are needed; a zero exit with any
            // other text still gives null.
            return process.waitFor() == 0 && output.startsWith("git version") ? output : null;
        } catch (IOException e) {
            return null;
        } catch (InterruptedException e) {
            // Restores the interrupt flag so that code further up can still see the interruption.
            Thread.currentThread().interrupt();
            return null;
        }
    }
}
