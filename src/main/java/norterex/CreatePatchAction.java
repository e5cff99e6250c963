/*
 * Asks for a target file, then hands the selected entries to a GroupedRepositoryCommand. Its
 * executeForRepository runs git diff HEAD -- paths, collects the output in memory and writes it to
 * that file. Errors from git go to the command's monitor, and the outcome message goes to its
 * output.
 */
package norterex;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;

/**
 * Query > Create Patch...: writes the changes of the selected files against HEAD (git diff HEAD) to
 * a patch file. The selection must be of one repository.
 */
final class CreatePatchAction extends SelectionCommand {
    static CreatePatchAction create(ProjectModel scope, TaskQueue taskQueue) {
        return new CreatePatchAction(scope, taskQueue);
    }

    private CreatePatchAction(ProjectModel scope, TaskQueue taskQueue) {
        super(scope, taskQueue);
    }

    @Override
    protected boolean isEnabled() {
        // Also needs the scope's repository to be set, on top of SelectionCommand's own rule.
        return super.isEnabled() && scope.getRepository() != null;
    }

    public void perform() {
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle("Create Patch");
        // Cancelling the save dialog returns before any git command runs.
        if (chooser.showSaveDialog(getContext().getOwner()) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        final File file = chooser.getSelectedFile();
        List entries = new ArrayList();
        for (Object item : scope.getSelectedItems()) {
            entries.add(SelectedFiles.toEntry((Item) item));
        }
        run(new GroupedRepositoryCommand(entries) {
            protected void executeForRepository(List paths, RepositoryContext repositoryContext, final Monitor monitor, ChangeTracker tracker,
                    ProgressTarget progress, Cancellable cancellable) throws GitException {
                List args = new ArrayList();
                args.add("HEAD");
                args.add("--");
                for (Object path : paths) {
                    args.add(SelectedFiles.gitArgument((FileNode) path));
                }
                final List lines = new ArrayList();
                // Only standard output lines become patch lines; error lines are passed on
                // unchanged.
                new GitRunner(repositoryContext).run("diff", args, new Monitor() {
                    public void handleOutput(String line) {
                        lines.add(line);
                    }

                    public void handleError(String line) {
                        monitor.handleError(line);
                    }
                });
                try {
                    // Files.write ends every line with the platform line separator and replaces
                    // any existing file. With no changes the file is still written, empty.
                    Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
                }
                catch (IOException e) {
                    // A write failure surfaces as a GitException that names the file.
                    throw new GitException("Could not write " + file + ".", e.getMessage());
                }
                monitor.handleOutput(lines.isEmpty() ? "No changes to write." : "Wrote " + file + ".");
            }
        }, "Create Patch");
    }
}
