/*
 * Runs real git commands through GitCommandRunner and checks what they leave in an OutputView.
 * Each command gets a monitor from the view, and becomes a child of the tree's root, labelled with
 * its name and its first message line. The test then reads the tree and checks that a failing
 * command and its message are painted red and a successful one is not. The view is built and its
 * tree is read on the Swing event thread with invokeAndWait, while git itself runs on the test
 * thread.
 */
package norterex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OutputViewTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void gitOutputAndErrorLinesReachTheOutputView() throws Exception {
        // A one-element array lets the anonymous Runnable hand the view back to the test thread,
        // because locals it captures must be final.
        final OutputView[] view = new OutputView[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                view[0] = new OutputView(ToolBarBuilder.create("output", false));
            }
        });
        Map environment = new HashMap();
        // GIT_CONFIG_GLOBAL points git at an empty temporary file and GIT_CONFIG_NOSYSTEM skips
        // the system file, so the user's own git settings can't change the messages checked below.
        environment.put("GIT_CONFIG_GLOBAL", tmp.newFile("gitconfig").getAbsolutePath());
        environment.put("GIT_CONFIG_NOSYSTEM", "1");
        File dir = tmp.newFolder("repo");
        GitCommandRunner runner = new GitCommandRunner(new GitEnvironment(null, environment, null, null), dir);
        runner.execute("init", Arrays.asList(new String[]{"-b", "main"}), view[0].createMonitor("Init"), false);
        try {
            // Git fails for a branch that doesn't exist; the runner must report that as
            // GitException, and any normal return fails the test.
            runner.execute("checkout", Arrays.asList(new String[]{"nosuch"}), view[0].createMonitor("Checkout"), false);
            fail("there is no such branch");
        } catch (GitException expected) {
        }

        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // The cast relies on the view's layout: its second child must be a scroll pane
                // showing the tree.
                JTree tree = (JTree) ((JScrollPane) view[0].getComponent().getComponent(1)).getViewport().getView();
                TreeModel model = tree.getModel();
                // Root children keep the order of the commands: index 0 is Init and index 1 is
                // Checkout.
                Object init = model.getChild(model.getRoot(), 0);
                Object checkout = model.getChild(model.getRoot(), 1);
                assertTrue(init.toString(), init.toString().startsWith("Init - Initialized empty Git repository"));
                assertTrue(model.getChild(init, 0).toString().startsWith("Initialized empty Git repository"));
                assertNotEquals(Color.RED, colorOf(tree, init));
                // "error: " is cut off; the command and its message are marked
                Object message = model.getChild(checkout, 0);
                assertTrue(message.toString(), message.toString().startsWith("pathspec 'nosuch' did not match"));
                // The command node's label is "Checkout - " followed by its first message line, so
                // the two strings must match exactly.
                assertEquals("Checkout - " + message, checkout.toString());
                assertEquals(Color.RED, colorOf(tree, checkout));
                assertEquals(Color.RED, colorOf(tree, message));
            }
        });
    }

    /**
     * Asks the tree's renderer for the component it would paint for the node as an unselected,
     * collapsed, unfocused leaf at row 0, and returns the foreground colour it chose.
     */
    private static Color colorOf(JTree tree, Object node) {
        return tree.getCellRenderer().getTreeCellRendererComponent(tree, node, false, false, true, 0, false).getForeground();
    }
}
