/*
 * Checks the program's text comparison against git diff run on the same pair of texts.
 * assertSameAsGit parses the texts with ParserService and has DiffComputer fill a DiffSource on
 * the event thread. hunks writes one line for each block that is not unchanged, and gitHunks
 * builds the same lines from git diff --no-index run on temporary files. A separate test checks
 * that a redo with nothing left to redo leaves an undoable text field as it is.
 */
package norterex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Comparing two texts (ParserService, then DiffComputer builds the blocks of both sides) gives the
 * inserted, deleted and changed lines that the installed git diff shows.
 */
public class TextCompareTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void compareShowsTheLinesGitDiffShows() throws Exception {
        String text = "class A {\n    int a;\n\n    void a() {\n    }\n}\n";
        // Each pair below covers an inserted, a deleted and a changed stretch of lines against the
        // same left text.
        assertSameAsGit(text, "class A {\n    int a;\n    int b;\n\n    void a() {\n    }\n}\n", false, false);
        assertSameAsGit(text, "class A {\n\n    void a() {\n    }\n}\n", false, false);
        assertSameAsGit(text, "class A {\n    long a;\n\n    void a() {\n        a = 1;\n    }\n}\n", false, false);
        // an added block that could also start a line higher or lower
        assertSameAsGit("{\n  a();\n}\n\n{\n  b();\n}\n", "{\n  a();\n}\n\n{\n  n();\n}\n\n{\n  b();\n}\n", false, false);
        // a changed line next to an equal one is one change
        assertSameAsGit("s\ns\nn\n", "c\ns\nn\n", false, false);
        // of equally short alignments git takes the one without the lines the other text lacks
        assertSameAsGit("x\n{\nc\ny\na\n\na\n{\n\na\nb\n", "{\na\nc\n", false, false);
        // With -b, runs of blanks count as one and trailing blanks are ignored, so only d against
        // D and the added "  e" line differ.
        assertSameAsGit("a  b\n\tc \nd\n", "a b\n\tc\nD\n  e\n", true, false);
        // Once lower-cased, Alpha and Beta match, and only Gamma against delta differs.
        assertSameAsGit("Alpha\nBeta\nGamma\n", "ALPHA\nbeta\ndelta\n", false, true);
    }

    @Test
    public void redoWithNothingToRedoKeepsTheText() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                JTextComponent field = TextUndo.forTextField();
                field.setText("typed");
                TextUndo undo = TextUndo.fromComponent(field);
                undo.undo();
                assertEquals("", field.getText());
                undo.redo();
                // The second redo has nothing to redo: the text stays "typed" and canRedo reports
                // false.
                undo.redo();
                assertEquals("typed", field.getText());
                assertFalse(undo.undoManager.canRedo());
            }
        });
    }

    private void assertSameAsGit(String left, String right, boolean ignoreWhitespace, boolean ignoreCase) throws Exception {
        final List ranges = new ParserService().parse(left, right, new DiffOptions(ignoreWhitespace, ignoreCase));
        final DiffSource source = new DiffSource(left, right);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // DiffComputer fills the blocks of both sides of source from the parsed ranges,
                // and is given an empty map.
                DiffComputer.compute(source, ranges, new HashMap());
            }
        });
        // git has no option to ignore case: it compares the texts in lower case
        String expected = gitHunks(ignoreCase ? left.toLowerCase() : left, ignoreCase ? right.toLowerCase() : right, ignoreWhitespace);
        assertEquals(expected, hunks(source));
    }

    /** The hunks of the left side's blocks as "kind start,count start,count" (0-based starts). */
    private static String hunks(DiffSource source) {
        StringBuilder result = new StringBuilder();
        int left = 0;
        int right = 0;
        for (int i = 0; i < source.getLeftText().size(); i++) {
            DiffNode leftNode = (DiffNode) source.getLeftText().get(i);
            DiffNode rightNode = (DiffNode) source.getRightText().get(i);
            if (!leftNode.kind.equals("unchanged")) {
                result.append(leftNode.kind + " " + left + "," + leftNode.lines.size() + " " + right + "," + rightNode.lines.size() + "\n");
            }
            left += leftNode.lines.size();
            right += rightNode.lines.size();
        }
        return result.toString();
    }

    private String gitHunks(String left, String right, boolean ignoreWhitespace) throws Exception {
        File a = tmp.newFile();
        File b = tmp.newFile();
        Files.write(a.toPath(), left.getBytes(StandardCharsets.UTF_8));
        Files.write(b.toPath(), right.getBytes(StandardCharsets.UTF_8));
        List command = new ArrayList();
        command.add("git");
        command.add("diff");
        command.add("--no-index");
        command.add("--no-color");
        command.add("-U0");
        // -U0 leaves out context lines, so each hunk header covers only changed lines; the
        // algorithm and the heuristic are fixed so that git's choice of alignment is always the
        // same.
        command.add("--diff-algorithm=myers");
        command.add("--indent-heuristic");
        if (ignoreWhitespace) {
            command.add("-b");
        }
        command.add(a.getPath());
        command.add(b.getPath());
        // Only standard output is read, which is where the diff goes.
        Process process = new ProcessBuilder(command).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // git diff --no-index exits with 1 when the files differ, so the exit code is not checked.
        process.waitFor();
        // CompareTest.gitHunks turns git's output into lines of the form hunks produces, so the
        // two can be compared directly.
        return CompareTest.gitHunks(output);
    }
}
