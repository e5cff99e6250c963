/*
 * Runs the submodule actions of the project window against real repositories. A library and a
 * superproject are built with git, the superproject is opened, and the directory the command acts
 * on is selected in the directory tree. The action is then performed and its dialog answered on
 * the event thread. After awaitIdle, git commands and file checks read the outcome.
 * allowLocalClones replaces the program's git executable with a wrapper script for the duration of
 * each test, and restoreGit puts the previous one back.
 */
package norterex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Window;
import java.io.File;
import java.util.concurrent.Callable;

import javax.swing.JCheckBox;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The submodule commands of the project window on repositories in a temporary folder, the
 * submodule directory selected and the dialogs answered as a user does.
 */
public class SubmoduleTest extends WindowTestSupport {
    /**
     * The program's backend settings, kept so that restoreGit can reset the executable.
     */
    private BackendSettings backendSettings;
    /**
     * The git executable configured before the test.
     */
    private String gitExecutable;

    /**
     * git clones a submodule from a local path only where its configuration allows it; the
     * program's git gets that permission as a user would give it.
     */
    @Before
    public void allowLocalClones() throws Exception {
        File script = new File(tmp.newFolder("bin"), "git");
        // The script hands every argument on to git found on the PATH, with the local-clone option
        // added; it must be executable for the program to run it.
        write(script.getParentFile(), "git", "#!/bin/sh\nexec git -c protocol.file.allow=always \"$@\"\n");
        script.setExecutable(true);
        backendSettings = ApplicationCore.getInstance().getServices().getConfig().getBackendSettings();
        gitExecutable = backendSettings.getGitExecutable();
        // The old value is read before this call, so restoreGit can put it back.
        backendSettings.setGitExecutable(script.getPath());
    }

    @After
    public void restoreGit() {
        backendSettings.setGitExecutable(gitExecutable);
    }

    @Test
    public void addClonesTheRepositoryAsSubmoduleButNotForAnEmptyUrl() throws Exception {
        final File lib = repository("lib");
        File repo = repository("repo");
        open(repo, "a.txt");
        // "" selects the working tree itself, so the submodule is added at its root; the
        // assertions below expect the path lib, the last part of the URL.
        selectDirectory("");
        final Window dialog = perform(ActionIds.submoduleRegister);
        onEventThread(new Callable() {
            public Object call() {
                JTextField url = (JTextField) find(dialog, JTextField.class);
                // A URL of spaces only counts as empty and keeps Add disabled.
                url.setText("  ");
                assertFalse(button(dialog, "Add").isEnabled());
                url.setText(lib.getPath());
                button(dialog, "Add").doClick();
                return null;
            }
        });
        awaitIdle();
        // The status line lists the commit checked out in the submodule before its path, and that
        // commit must be lib's HEAD.
        assertTrue(git(repo, "submodule", "status").startsWith(git(lib, "rev-parse", "HEAD") + " lib"));
        assertEquals(lib.getPath(), git(repo, "config", "-f", ".gitmodules", "submodule.lib.url"));
    }

    /**
     * The URL the user enters replaces the registered one, which may not be reachable from here.
     */
    @Test
    public void initializeClonesFromTheUrlEntered() throws Exception {
        final File lib = repository("lib");
        File origin = superproject(lib, "lib");
        // The origin's .gitmodules now names a path that does not exist, and the commit passes
        // that URL on to any clone.
        git(origin, "config", "-f", ".gitmodules", "submodule.lib.url", "/no/such/repository");
        git(origin, "commit", "-q", "-am", "Move lib");
        // A plain clone has lib registered but not initialized and its directory empty.
        File repo = cloneOf(origin);
        open(repo, "a.txt");
        selectDirectory("lib");
        final Window dialog = perform(ActionIds.submoduleInit);
        onEventThread(new Callable() {
            public Object call() {
                JTextField url = (JTextField) find(dialog, JTextField.class);
                // The dialog starts out with the registered, unreachable URL.
                assertEquals("/no/such/repository", url.getText());
                url.setText(lib.getPath());
                button(dialog, "Initialize").doClick();
                return null;
            }
        });
        awaitIdle();
        assertTrue(new File(repo, "lib/a.txt").isFile());
        // The entered URL ends up in the clone's own config.
        assertEquals(lib.getPath(), git(repo, "config", "submodule.lib.url"));
        assertTrue(git(repo, "submodule", "status").startsWith(git(lib, "rev-parse", "HEAD") + " lib"));
    }

    @Test
    public void updateWithForceChecksOutTheRecordedCommitOverLocalChanges() throws Exception {
        File lib = repository("lib");
        File repo = superproject(lib, "lib");
        File module = new File(repo, "lib");
        identify(module);
        write(module, "a.txt", "committed\n");
        // The submodule gets a commit of its own, moving its HEAD past the commit the superproject
        // records, and then an uncommitted change on top.
        git(module, "commit", "-q", "-am", "Change a");
        write(module, "a.txt", "local\n");
        open(repo, "a.txt");
        selectDirectory("lib");
        // The initialize action's dialog also offers Update; the first checkbox found is ticked to
        // force it.
        final Window dialog = perform(ActionIds.submoduleInit);
        onEventThread(new Callable() {
            public Object call() {
                ((JCheckBox) find(dialog, JCheckBox.class)).setSelected(true);
                button(dialog, "Update").doClick();
                return null;
            }
        });
        awaitIdle();
        // A forced update returns the submodule to lib's HEAD, the commit the superproject
        // records, and discards the local change.
        assertTrue(git(repo, "submodule", "status").startsWith(git(lib, "rev-parse", "HEAD") + " lib"));
        assertEquals("", git(module, "status", "--porcelain"));
    }

    @Test
    public void syncTakesTheUrlOfGitmodules() throws Exception {
        File lib = repository("lib");
        File repo = superproject(lib, "lib");
        String moved = new File(tmp.getRoot(), "moved").getPath();
        // Only .gitmodules changes, not .git/config, so the new URL can arrive there only through
        // sync.
        git(repo, "config", "-f", ".gitmodules", "submodule.lib.url", moved);
        open(repo, "a.txt");
        selectDirectory("lib");
        // Sync is run without any dialog to answer.
        execute(ActionIds.submoduleSync);
        awaitIdle();
        assertEquals(moved, git(repo, "config", "submodule.lib.url"));
        // Sync also sets the submodule's own origin remote to the new URL.
        assertEquals(moved, git(new File(repo, "lib"), "remote", "get-url", "origin"));
    }

    @Test
    public void resetReturnsTheSubmoduleToNotInitialized() throws Exception {
        File lib = repository("lib");
        File repo = superproject(lib, "lib");
        open(repo, "a.txt");
        selectDirectory("lib");
        Window question = perform(ActionIds.submoduleReset);
        clickLater(question, "Reset");
        awaitIdle();
        // A leading - in the status marks a submodule that is not initialized, and its files are
        // gone from the working tree.
        assertTrue(git(repo, "submodule", "status").startsWith("-"));
        assertFalse(new File(repo, "lib/a.txt").exists());
    }

    /**
     * The other submodule's entry stays in .gitmodules.
     */
    @Test
    public void unregisterRemovesTheSubmoduleFromGitmodulesAndIndex() throws Exception {
        File lib = repository("lib");
        File repo = superproject(lib, "lib");
        // A second submodule from the same library, at other, is added to show that unregistering
        // lib leaves it alone.
        git(repo, "-c", "protocol.file.allow=always", "submodule", "add", "-q", lib.getPath(), "other");
        git(repo, "commit", "-q", "-m", "Add other");
        open(repo, "a.txt");
        selectDirectory("lib");
        Window question = perform(ActionIds.submoduleUnregister);
        clickLater(question, "Unregister");
        awaitIdle();
        // Only the other entry's path and url remain in .gitmodules.
        assertEquals("submodule.other.path other\nsubmodule.other.url " + lib.getPath(),
                git(repo, "config", "-f", ".gitmodules", "--get-regexp", "submodule"));
        String status = git(repo, "submodule", "status");
        assertTrue(status, status.contains(" other") && !status.contains(" lib"));
        // A D in the first column means the lib entry is removed from the index as a staged
        // change, while its files stay on disk.
        assertTrue(git(repo, "status", "--porcelain", "lib").startsWith("D  lib"));
        assertTrue(new File(repo, "lib/a.txt").isFile());
    }

    /**
     * A repository with the library added as submodule at the path and committed.
     */
    private File superproject(File lib, String path) throws Exception {
        File repo = repository("repo");
        // This direct git call is not run through the script, so it needs the local-clone option
        // itself.
        git(repo, "-c", "protocol.file.allow=always", "submodule", "add", "-q", lib.getPath(), path);
        git(repo, "commit", "-q", "-m", "Add " + path);
        return repo;
    }

    private File cloneOf(File origin) throws Exception {
        // The clone is made beside the other repositories, in a folder named clone.
        git(tmp.getRoot(), "clone", "-q", origin.getPath(), "clone");
        return new File(tmp.getRoot(), "clone");
    }

    /**
     * Selects the directory of the name in the directory tree, "" for the working tree.
     */
    private void selectDirectory(final String name) throws Exception {
        // Polls for up to 20 seconds, because the directory tree fills only after the background
        // read; each try runs on the event thread.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            Boolean selected = (Boolean) onEventThread(new Callable() {
                public Object call() {
                    DirectoryTreeComponent tree = window.selectionModel.getTables().getDirectoryTable();
                    for (int row = 0; row < tree.getRowCount(); row++) {
                        TreePath path = tree.getPathForRow(row);
                        if (name.equals(((DirectoryNode) ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject()).getName())) {
                            // Clearing the file selection makes the command act on the chosen
                            // directory instead of a file.
                            window.selectionModel.getTables().getFileTable().clearSelection();
                            tree.setSelectionPath(path);
                            return Boolean.TRUE;
                        }
                    }
                    return Boolean.FALSE;
                }
            });
            if (selected.booleanValue()) {
                return;
            }
            Thread.sleep(50);
        }
        fail(name + " does not show");
    }
}
