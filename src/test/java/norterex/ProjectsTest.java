/*
 * Drives the project actions through the dialogs they open and checks the result in three places:
 * the window's project, the ProjectManager's entries and the folders on disk. Helpers reach the
 * ProjectManager through the application's services, find a project's ProjectHolder by identity
 * and map nodes to tree rows. drag moves real mouse events with a Robot to regroup projects. Work
 * that ends after a dialog closes is waited for with await, which each test uses with a callable
 * that returns null or FALSE until the expected state is reached.
 */
package norterex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.Test;

/**
 * Projects and working trees: create, open in a new or the current window, close, the Project
 * Manager's groups, projects whose folder is gone, and adding or removing a working tree.
 */
public class ProjectsTest extends WindowTestSupport {
    @Test
    public void createMakesARepositoryInANewFolderAndOpensIt() throws Exception {
        // Neither "new" nor "repo" exists yet, so creating the project must make both folder
        // levels.
        final File folder = new File(tmp.getRoot(), "new/repo");
        final Window chooser = perform(ActionIds.projectCreate);
        onEventThread(new Callable() {
            public Object call() {
                JFileChooser fileChooser = (JFileChooser) find(chooser, JFileChooser.class);
                fileChooser.setSelectedFile(folder);
                // approveSelection accepts the chosen folder as the chooser's approve button does,
                // without a real click.
                fileChooser.approveSelection();
                return null;
            }
        });
        // After the chooser, the Open Working Tree dialog appears with the new folder already
        // filled in.
        final Window dialog = awaitDialog("Open Working Tree");
        onEventThread(new Callable() {
            public Object call() {
                assertEquals(folder.getPath(), field(dialog).getText());
                button(dialog, "Open").doClick();
                return null;
            }
        });
        assertEquals(Collections.singletonList(folder), roots(awaitProject(window)));
        // The new folder has become a git repository.
        assertTrue(new File(folder, ".git").isDirectory());
    }

    @Test
    public void openShowsTheWorkingTreeInANewWindowOrAsksAndShowsItInTheCurrentOne() throws Exception {
        File b = repository("b");
        File c = repository("c");
        open(repository("a"), "a.txt");
        // With TRUE, Open uses a new window without asking.
        setOpenInNewWindow(Boolean.TRUE);
        openFolder(perform(ActionIds.projectOpen), b);
        final ProjectWindow other = awaitWindowOf(b);
        // The second window is disposed at once so it stays no longer than the check needs;
        // assertNotSame below only compares references.
        onEventThread(new Callable() {
            public Object call() {
                other.dispose();
                return null;
            }
        });
        assertNotSame(window, other);
        // With null, Open asks, and the answer "Current Window" must reuse this window.
        setOpenInNewWindow(null);
        openFolder(perform(ActionIds.projectOpen), c);
        click(awaitDialog("Open Project"), "Current Window");
        assertSame(window, awaitWindowOf(c));
    }

    @Test
    public void openFindsTheProjectThatHoldsTheFolder() throws Exception {
        File a = repository("a");
        final Project project = new Project("holds a", a);
        addProjects(project);
        final Window dialog = perform(ActionIds.projectOpen);
        onEventThread(new Callable() {
            public Object call() {
                // A folder already held by a project selects "Open existing project" and disables
                // the choice of a new project.
                field(dialog).setText(a.getPath());
                assertTrue(button(dialog, "Open existing project").isSelected());
                assertFalse(button(dialog, "Open in new project").isEnabled());
                return null;
            }
        });
        // The count is taken before Open, to show afterwards that no project was added.
        int count = projects().getProjects().size();
        click(dialog, "Open");
        assertSame(project, awaitProject(window));
        assertEquals(count, projects().getProjects().size());
    }

    @Test
    public void openRefusesAFolderInsideAWorkingTree() throws Exception {
        // A folder inside an existing working tree.
        File inside = new File(repository("a"), "sub");
        inside.mkdir();
        openFolder(perform(ActionIds.projectOpen), inside);
        String message = answer(awaitDialog("Open Working Tree"), "OK");
        assertTrue(message, message.contains("is not the top folder"));
        // After the refusal, no project is open in the window.
        assertNull(window.getProject());
    }

    @Test
    public void closeLeavesTheWindowWithoutProject() throws Exception {
        open(repository("a"), "a.txt");
        onEventThread(new Callable() {
            public Object call() {
                AppAction close = window.actionRegistry.getAction(ActionIds.projectClose);
                // update() is called and the action is then run directly with a null event,
                // without going through a menu.
                close.update();
                close.getAction().actionPerformed(null);
                return null;
            }
        });
        assertNull(window.getProject());
    }

    @Test
    public void openWorkingTreeAddsItToTheCurrentProject() throws Exception {
        File a = repository("a");
        File b = repository("b");
        open(a, "a.txt");
        final Window dialog = perform(ActionIds.projectOpenWorkingTree);
        onEventThread(new Callable() {
            public Object call() {
                field(dialog).setText(b.getPath());
                button(dialog, "Open in current project").doClick();
                button(dialog, "Open").doClick();
                return null;
            }
        });
        final Project project = window.getProject();
        // Waits until the project holds two working trees, since the new one is added after the
        // dialog closes.
        await(new Callable() {
            public Object call() {
                return Boolean.valueOf(project.getRoot().size() == 2);
            }
        });
        // The added tree comes after the one that was already there.
        assertEquals(Arrays.asList(new File[]{a, b}), roots(project));
    }

    @Test
    public void removeWorkingTreeRemovesTheOneOfTheSelection() throws Exception {
        final File a = repository("a");
        final File b = repository("b");
        open(b, "a.txt");
        onEventThread(new Callable() {
            public Object call() {
                // Both folders are set as roots directly, while the window was opened on b.
                window.getProject().getConfig().setRootPaths(new RootPathList(Arrays.asList(new File[]{a, b})));
                return null;
            }
        });
        final Window dialog = perform(ActionIds.projectRemoveWorkingTree);
        onEventThread(new Callable() {
            public Object call() {
                // The dialog preselects b, the working tree of the window's selection.
                assertEquals(new WorkingTree(b), ((JComboBox) find(dialog, JComboBox.class)).getSelectedItem());
                button(dialog, "Remove").doClick();
                return null;
            }
        });
        awaitIdle();
        assertEquals(Collections.singletonList(a), roots(window.getProject()));
    }

    @Test
    public void projectManagerGroupsProjectsAndKeepsTheListAfterARestart() throws Exception {
        // The temporary folder's name makes the group name differ from run to run, so the search
        // after the restart finds only this group.
        final String name = "Group " + tmp.getRoot().getName();
        final Project[] three = {new Project("one", repository("one")), new Project("two", repository("two")),
                new Project("three", repository("three"))};
        addProjects(three);
        final Window dialog = perform(ActionIds.projectManager);
        // invokeLater, because Create Group... opens a modal dialog that would block the test
        // thread.
        UiThread.invokeLater(new Runnable() {
            public void run() {
                select(dialog, three[0]);
                button(dialog, "Create Group...").doClick();
            }
        });
        final Window nameDialog = awaitDialog("Create Group");
        onEventThread(new Callable() {
            public Object call() {
                field(nameDialog).setText(name);
                button(nameDialog, "Create Group").doClick();
                return null;
            }
        });
        // The selected project moves into the new group, so the group is known once findEntry
        // gives something other than the root; until then the callable returns null.
        ProjectNode created = (ProjectNode) await(new Callable() {
            public Object call() {
                ProjectNode entry = projects().getRoot().findEntry(holder(three[0]));
                return entry != projects().getRoot() ? entry : null;
            }
        });
        ProjectTree tree = (ProjectTree) find(dialog, ProjectTree.class);
        // Drags two and then three onto the group, so they follow one in that order.
        for (int i = 1; i < 3; i++) {
            drag(tree, holder(three[i]), created);
        }
        // The manager is closed with Cancel and the group still has to be stored, which shows the
        // moves are saved as they happen, not on OK.
        click(dialog, DialogTexts.getCancelLabel());
        awaitIdle();
        ProjectGroup group = null;
        // A new ProjectManager over the same settings directory reads the projects as the next
        // start would.
        ProjectManager restarted = new ProjectManager(new SettingsStore(new File(System.getProperty("norterex.settings.dir"))));
        for (Object child : restarted.getRoot().getChildren()) {
            if (child instanceof ProjectGroup && name.equals(((ProjectGroup) child).getName())) {
                group = (ProjectGroup) child;
            }
        }
        List names = new ArrayList();
        for (Object child : group.getChildren()) {
            names.add(((ProjectHolder) child).getProjectName());
        }
        assertEquals(Arrays.asList(new String[]{"one", "two", "three"}), names);
    }

    @Test
    public void openingAProjectWhoseFolderIsGoneOffersToRemoveIt() throws Exception {
        // The project's folder is never created.
        final Project project = new Project("gone", new File(tmp.getRoot(), "gone"));
        addProjects(project);
        final Window dialog = perform(ActionIds.projectManager);
        onEventThread(new Callable() {
            public Object call() {
                select(dialog, project);
                button(dialog, "Open").doClick();
                return null;
            }
        });
        // The question about the missing folder is answered with Remove.
        click(awaitDialog("Project Opening"), "Remove");
        await(new Callable() {
            public Object call() {
                return Boolean.valueOf(!projects().getProjects().contains(project));
            }
        });
        // No holder for the project is left anywhere in the tree.
        assertNull(holder(project));
    }

    private static ProjectManager projects() {
        return ApplicationCore.getInstance().getServices().getProjectManager();
    }

    private static void addProjects(final Project... projects) {
        onEventThread(new Callable() {
            public Object call() {
                for (Project project : projects) {
                    projects().addProject(project);
                }
                return null;
            }
        });
    }

    /**
     * Compares projects by identity, not equals; returns null if no holder holds this exact
     * project.
     */
    private static ProjectHolder holder(Project project) {
        List holders = new ArrayList();
        projects().getRoot().collectHolders(holders);
        for (Object holder : holders) {
            if (((ProjectHolder) holder).getProject() == project) {
                return (ProjectHolder) holder;
            }
        }
        return null;
    }

    private static TreePath path(ProjectTree tree, ProjectNode node) {
        for (int row = 0; row < tree.getRowCount(); row++) {
            // Each row's last path component is a TreeItem; the row matches when that item wraps
            // this exact node.
            if (((TreeItem) tree.getPathForRow(row).getLastPathComponent()).getNode() == node) {
                return tree.getPathForRow(row);
            }
        }
        fail(node + " does not show");
        return null;
    }

    /**
     * Drags the entry's row with the mouse and drops it on the middle of the target's row.
     */
    private static void drag(final ProjectTree tree, final ProjectNode node, final ProjectNode target) throws Exception {
        // Start and end points are computed on the event thread: 10 px right of each row's left
        // edge and at its vertical middle, then turned into screen coordinates, because Robot
        // works in screen coordinates.
        final Point[] points = new Point[2];
        onEventThread(new Callable() {
            public Object call() {
                ProjectNode[] nodes = {node, target};
                for (int i = 0; i < 2; i++) {
                    Rectangle bounds = tree.getPathBounds(path(tree, nodes[i]));
                    points[i] = new Point(bounds.x + 10, bounds.y + bounds.height / 2);
                    SwingUtilities.convertPointToScreen(points[i], tree);
                }
                return null;
            }
        });
        Robot robot = new Robot();
        robot.setAutoDelay(30);
        robot.mouseMove(points[0].x, points[0].y);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        // Moves in 20 steps. For example, from y=50 to y=90, step 5 gives 50 + 40*5/20 = 60. The
        // steps let the tree see a drag gesture and not a jump.
        for (int step = 1; step <= 20; step++) {
            robot.mouseMove(points[0].x + (points[1].x - points[0].x) * step / 20, points[0].y + (points[1].y - points[0].y) * step / 20);
        }
        // Pauses before release so the drop lands on the target row that the pointer now rests
        // over.
        Thread.sleep(300);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        // The drop is done once the dragged entry's container is the target.
        await(new Callable() {
            public Object call() {
                return Boolean.valueOf(projects().getRoot().findEntry(node) == target);
            }
        });
    }

    private static void select(Window dialog, Project project) {
        ProjectTree tree = (ProjectTree) find(dialog, ProjectTree.class);
        // Touches the tree directly, so callers must already be on the event thread.
        tree.setSelectionPath(path(tree, holder(project)));
    }

    private static void setOpenInNewWindow(Boolean value) {
        // Changes only the live configuration; nothing is written here.
        ApplicationCore.getInstance().getServices().getConfig().getGeneral().getOpenInNewWindow().setOpenInNewWindow(value);
    }

    private static JTextField field(Window dialog) {
        // The first text field in the dialog, in the order find searches.
        return (JTextField) find(dialog, JTextField.class);
    }

    private static void openFolder(final Window dialog, final File folder) {
        onEventThread(new Callable() {
            public Object call() {
                field(dialog).setText(folder.getPath());
                button(dialog, "Open").doClick();
                return null;
            }
        });
    }

    private static List roots(Project project) {
        // The project's working tree folders, in their order.
        return project.getRoot().getDirectories();
    }

    private static Project awaitProject(final ProjectWindow projectWindow) throws Exception {
        // Waits until the window has a project, then returns it.
        return (Project) await(new Callable() {
            public Object call() {
                return projectWindow.getProject();
            }
        });
    }

    private ProjectWindow awaitWindowOf(final File folder) throws Exception {
        return (ProjectWindow) await(new Callable() {
            public Object call() {
                // Looks through every registered frame for a displayable one whose project has the
                // folder among its roots; returning null keeps await waiting.
                for (Object frame : window.windowContext.getWindowManager().getRegistry().getFrames()) {
                    Project project = ((ProjectWindow) frame).getProject();
                    if (((ProjectWindow) frame).isDisplayable() && project != null && roots(project).contains(folder)) {
                        return frame;
                    }
                }
                return null;
            }
        });
    }
}
