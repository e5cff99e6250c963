/*
 * Drives the project window's Merge, Rebase and Cherry-Pick commands end to end. Each test builds
 * a small git repository with git commands, opens one of its files in the window, performs the
 * command by its action id and fills the dialog inside onEventThread. The test thread then waits
 * for the window to become idle, or for a report or a file status, and checks the result by asking
 * git itself, such as which commit HEAD or its parents name. branched supplies the shared starting
 * point, a topic branch one commit ahead, and later steps add commits to either branch.
 */
package norterex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.Arrays;
import java.util.concurrent.Callable;

import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextArea;

import org.junit.Test;

/**
 * Merge, Rebase and Cherry-Pick of the project window, run from their registered commands on
 * repositories in a temporary folder, their dialogs answered as a user does.
 */
public class MergeRebaseCherryPickTest extends WindowTestSupport {
    /**
     * A repository whose branch topic has a commit changing a.txt, checked out at its first
     * commit.
     */
    private File branched(String topicText) throws Exception {
        File repo = repository("repo");
        // The branch starts at the repository's current commit, so after the commit below topic is
        // exactly one commit ahead of it.
        git(repo, "checkout", "-q", "-b", "topic");
        write(repo, "a.txt", topicText);
        git(repo, "commit", "-q", "-am", "Change a");
        // Switches back to the branch checked out before topic, so callers start on that first
        // branch, with topic's change absent from the working tree.
        git(repo, "checkout", "-q", "-");
        return repo;
    }

    private void merge(File repo, final boolean mergeCommit) throws Exception {
        // Waits only for the window to go idle, not for a dialog, so it suits merges that finish
        // without a report; the conflicting case calls startMerge directly.
        startMerge(repo, mergeCommit);
        awaitIdle();
    }

    /**
     * Returns the merge dialog, which closes as the merge starts.
     */
    private Window startMerge(File repo, final boolean mergeCommit) throws Exception {
        open(repo, "a.txt");
        final Window dialog = perform(ActionIds.merge);
        onEventThread(new Callable() {
            public Object call() {
                button(dialog, "Merge the branch:").doClick();
                ((BranchPicker) find(dialog, BranchPicker.class)).setSelectedValue("topic", true);
                // The mode is one of two buttons; the merge-commit one makes a new commit even
                // where a fast-forward would do.
                button(dialog, mergeCommit ? "Always create a merge commit" : "Fast-forward when possible").doClick();
                button(dialog, "Merge").doClick();
                return null;
            }
        });
        // Returning the dialog lets a caller wait for what follows it, such as the conflict
        // report.
        return dialog;
    }

    @Test
    public void mergeFastForwardsToTheBranch() throws Exception {
        File repo = branched("topic\n");
        merge(repo, false);
        // A fast-forward moves HEAD onto topic's own commit, so both ids match.
        assertEquals(git(repo, "rev-parse", "topic"), git(repo, "rev-parse", "HEAD"));
    }

    @Test
    public void mergeCanAlwaysCreateAMergeCommit() throws Exception {
        File repo = branched("topic\n");
        merge(repo, true);
        // With a forced merge commit HEAD is a new commit, and its second parent, HEAD^2, is the
        // merged topic commit.
        assertEquals(git(repo, "rev-parse", "topic"), git(repo, "rev-parse", "HEAD^2"));
    }

    @Test
    public void aConflictingMergeIsReportedAndShownInTheFileView() throws Exception {
        File repo = branched("topic\n");
        // A different change to a.txt committed on the first branch makes the merge of topic
        // conflict.
        write(repo, "a.txt", "here\n");
        git(repo, "commit", "-q", "-am", "Change a here");
        // the window stays busy until the report is answered
        String message = answer(awaitDialog(startMerge(repo, false)), "OK");
        assertTrue(message, message.contains("conflicts"));
        assertEquals("Conflict", awaitStatus("a.txt", "Conflict"));
        // git's porcelain status marks a file changed on both sides and left unmerged as UU.
        assertTrue(git(repo, "status", "--porcelain").contains("UU a.txt"));
    }

    /**
     * Rebases topic, whose commits are those of the given messages, onto the first branch, the
     * rows of the commits selected.
     */
    private void rebase(File repo, final String[] selected) throws Exception {
        // The first branch's name is recorded before switching away, since both the picker and the
        // final check need it.
        final String master = git(repo, "rev-parse", "--abbrev-ref", "HEAD");
        // A new commit on the first branch puts topic behind it, so the rebase has something to
        // move onto.
        write(repo, "b.txt", "master\n");
        git(repo, "commit", "-q", "-am", "Change b");
        git(repo, "checkout", "-q", "topic");
        open(repo, "a.txt");
        final Window dialog = perform(ActionIds.rebase);
        onEventThread(new Callable() {
            public Object call() {
                ((BranchPicker) find(dialog, BranchPicker.class)).setSelectedValue(master, true);
                JTable commits = (JTable) find(dialog, CommitTable.class);
                for (int row = 0; row < commits.getRowCount(); row++) {
                    // Each row whose message in column 1 is one of the selected ones is added to
                    // the selection; other rows stay unselected.
                    if (Arrays.asList(selected).contains(commits.getValueAt(row, 1))) {
                        commits.addRowSelectionInterval(row, row);
                    }
                }
                button(dialog, "Rebase").doClick();
                return null;
            }
        });
        awaitIdle();
        // After the rebase exactly selected.length commits sit on the first branch: with two
        // selected, HEAD~2 must be its tip.
        assertEquals(git(repo, "rev-parse", master), git(repo, "rev-parse", "HEAD~" + selected.length));
    }

    @Test
    public void rebaseMovesTheBranchOntoAnother() throws Exception {
        File repo = branched("topic\n");
        rebase(repo, new String[]{"Change a"});
        assertEquals("Change a", git(repo, "log", "-1", "--format=%s"));
    }

    /**
     * Two commits selected are the newest and the oldest of the range that is rebased; the commits
     * before it stay behind, also when a commit of another branch lies between them in the log.
     */
    @Test
    public void rebaseOfARangeLeavesTheCommitsBeforeItBehind() throws Exception {
        File repo = branched("topic\n");
        // git commit times have one-second resolution, so the pauses make Other newer than Change
        // a and older than Add c, placing it between topic's commits in a date-ordered log.
        Thread.sleep(1100);
        git(repo, "checkout", "-q", "-b", "other");
        git(repo, "commit", "-q", "--allow-empty", "-m", "Other");
        git(repo, "checkout", "-q", "-");
        Thread.sleep(1100);
        git(repo, "checkout", "-q", "topic");
        write(repo, "c.txt", "c\n");
        git(repo, "add", "c.txt");
        git(repo, "commit", "-q", "-m", "Add c");
        write(repo, "d.txt", "d\n");
        git(repo, "add", "d.txt");
        git(repo, "commit", "-q", "-m", "Add d");
        git(repo, "checkout", "-q", "-");
        // Only Add c and Add d are chosen; the helper's HEAD~2 check and the content of a.txt
        // below confirm that Change a stayed behind.
        rebase(repo, new String[]{"Add d", "Add c"});
        // a.txt keeps its content from the first branch, as Change a was not carried over.
        assertEquals("a", git(repo, "show", "HEAD:a.txt"));
    }

    /**
     * The changes of both commits are applied; the next commit's message names them.
     */
    @Test
    public void cherryPickOfTwoCommitsIsCommittedWithTheirNotes() throws Exception {
        File repo = branched("topic\n");
        git(repo, "checkout", "-q", "topic");
        write(repo, "c.txt", "c\n");
        git(repo, "add", "c.txt");
        git(repo, "commit", "-q", "-m", "Add c");
        git(repo, "checkout", "-q", "-");
        // Both ids are read before picking, because the proposed commit message names each source
        // commit by its id.
        final String first = git(repo, "rev-parse", "topic^");
        final String second = git(repo, "rev-parse", "topic");
        open(repo, "a.txt");
        final Window dialog = perform(ActionIds.cherryPick);
        onEventThread(new Callable() {
            public Object call() {
                ((BranchPicker) find(dialog, BranchPicker.class)).setSelectedValue("topic", true);
                // Selects the first two rows, the two commits whose changes the checks below
                // expect.
                commitList(dialog).setSelectionInterval(0, 1);
                button(dialog, "Cherry-Pick").doClick();
                return null;
            }
        });
        awaitIdle();
        // The picked changes are staged but not committed: a.txt from Change a and c.txt from Add
        // c.
        assertEquals("a.txt\nc.txt", git(repo, "diff", "--cached", "--name-only"));
        // Waits for the file view to show the new file before its rows are selected for the
        // commit.
        awaitStatus("c.txt", "Added");
        onEventThread(new Callable() {
            public Object call() {
                window.selectionModel.getTables().getFileTable().selectAll();
                return null;
            }
        });
        final Window commit = perform(ActionIds.commit);
        onEventThread(new Callable() {
            public Object call() {
                // The proposed message puts each picked commit's subject and id on a line of its
                // own, Change a first.
                assertEquals("Change a (cherry picking from commit " + first + ")\nAdd c (cherry picking from commit " + second + ")",
                        ((JTextArea) find(commit, JTextArea.class)).getText());
                button(commit, "Commit").doClick();
                return null;
            }
        });
        awaitIdle();
        // The single new commit holds both files and leaves nothing staged or modified.
        assertEquals("a.txt\nc.txt", git(repo, "show", "--name-only", "--format=", "HEAD"));
        assertEquals("", git(repo, "status", "--porcelain"));
    }

    /**
     * Waits until the file view shows the file with the status; returns the status it shows.
     */
    private String awaitStatus(final String file, String expected) throws Exception {
        // Polls every 50 ms for up to 20 seconds; on timeout it returns the last status read, null
        // if the file was absent, so the caller's assertion shows what was seen.
        long end = System.currentTimeMillis() + 20000;
        String status = null;
        while (!expected.equals(status) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            status = (String) onEventThread(new Callable() {
                public Object call() {
                    JTable table = window.selectionModel.getTables().getFileTable();
                    for (int row = 0; row < table.getRowCount(); row++) {
                        // Column 0 holds the file name and column 1 its status.
                        if (file.equals(table.getValueAt(row, 0))) {
                            return table.getValueAt(row, 1);
                        }
                    }
                    return null;
                }
            });
        }
        return status;
    }

    /**
     * The list of a dialog that is not its branch picker.
     */
    private static JList commitList(Container container) {
        // Depth-first search of the component tree; the first match wins, and null means no such
        // list exists.
        for (Component c : container.getComponents()) {
            // The branch picker is excluded so it is not taken for the commit list.
            if (c instanceof JList && !(c instanceof BranchPicker)) {
                return (JList) c;
            }
            JList found = c instanceof Container ? commitList((Container) c) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
