/*
 * Builds the starting result of a three-way merge and shows it in an editable three-pane compare
 * window. open runs git merge-file with diff3 markers through mergeFile, turns each conflict into
 * its base lines with baseAtConflicts, and writes the text to a temp file that is shown between
 * the ours and theirs files. Any IOException on this path ends in an error dialog, and no window
 * opens.
 */
package norterex;

import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Opens the Conflict Solver window: ours left, theirs right, and between them the result, which
 * starts as git merges the file, with the base's lines where the sides conflict.
 */
final class ConflictSolverTask {
    private final FileActions actions;
    private final ConflictContext context;

    ConflictSolverTask(FileActions actions, ConflictContext context) {
        this.actions = actions;
        this.context = context;
    }

    void open(ConflictFileSet files, Window parent, String title, TaskContext taskContext) {
        try {
            File merged = File.createTempFile("merge", ".txt");
            // The temp file stays until the JVM exits, so it outlives this call while the window
            // edits it.
            merged.deleteOnExit();
            // ISO-8859-1 maps each byte to one char and back, so the bytes pass through decoding
            // and encoding unchanged, whatever the file's real encoding.
            Files.write(merged.toPath(), baseAtConflicts(mergeFile(files)).getBytes(StandardCharsets.ISO_8859_1));
            // The result pane is the only side given the context's transport; ours and theirs get
            // null.
            MergeEditor editor = new MergeEditor(new CompareSide(files.oursLabel, files.oursFile, null),
                    new CompareSide("Result: " + files.outputFile.getName(), merged, context.transport),
                    new CompareSide(files.theirsLabel, files.theirsFile, null), context.options, true, context.compareOptions.getDisplayOptions(),
                    context.style);
            CompareWindow window = new CompareWindow(actions.getFrame().getRegistry(), title, editor, context.accelerators, true, actions.resultHandler);
            window.applyLayout(context.layout);
            if (parent != null) {
                window.setLocationRelativeTo(parent);
            }
            window.setVisible(true);
        }
        catch (IOException e) {
            MessageDialogs.showError(title, "Could not open the Conflict Solver.", e.getMessage(), taskContext);
        }
    }

    /**
     * The merge of the files as git merge-file gives it, its conflicts with the base's lines.
     */
    private static String mergeFile(ConflictFileSet files) throws IOException {
        String git = RevisionResolver.getGitExecutable(ApplicationCore.getInstance().getServices().getBackend());
        Process process = new ProcessBuilder(git, "merge-file", "-p", "--diff3", files.oursFile.getPath(), files.baseFile.getPath(),
                files.theirsFile.getPath()).start();
        // The output is read to its end before waitFor, so the process is not left blocked on a
        // full pipe.
        String merged = new String(process.getInputStream().readAllBytes(), StandardCharsets.ISO_8859_1);
        try {
            // git merge-file exits with the number of conflicts, so a positive status still
            // returns the merged text.
            if (process.waitFor() < 0) {
                throw new IOException("git merge-file failed.");
            }
        }
        catch (InterruptedException e) {
            throw new IOException(e.getMessage());
        }
        return merged;
    }

    /**
     * Keeps of each conflict (ours, ||||||| base, ======= theirs) the base's lines.
     */
    static String baseAtConflicts(String merged) {
        StringBuilder result = new StringBuilder();
        // The value is 0 outside a conflict, 1 in ours, 2 in base and 3 in theirs; only parts 0
        // and 2 are copied, and marker lines never are. For example, "x", "<<<<<<< a", "o",
        // "||||||| b", "B", "=======", "t", ">>>>>>> c" gives "x" then "B".
        int part = 0;
        for (String line : TextSequence.splitLines(merged)) {
            if (part == 0 && line.startsWith("<<<<<<< ")) {
                part = 1;
            }
            else if (part == 1 && line.startsWith("||||||| ")) {
                part = 2;
            }
            else if ((part == 1 || part == 2) && line.startsWith("=======")) {
                part = 3;
            }
            else if (part == 3 && line.startsWith(">>>>>>> ")) {
                part = 0;
            }
            else if (part == 0 || part == 2) {
                result.append(line);
            }
        }
        return result.toString();
    }
}
