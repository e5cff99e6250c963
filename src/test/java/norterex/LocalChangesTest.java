/*
 * Each test builds a repository in the temporary folder, opens the project window on one file and
 * runs a local changes command with execute or perform. It then clicks the dialog's buttons by
 * their text and waits until the program is idle before reading the result. Results come from git
 * status --porcelain, where each line has an index column, a working tree column, a space and the
 * path, so "M  a.txt" is staged and " M b.txt" is not. Repository, file and command setup are
 * built from the inherited helpers plus twoCommits and conflict.
 */
package norterex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Window;
import java.io.File;
import java.util.concurrent.Callable;

import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * The local changes commands of the project window (Stage, Unstage, Revert, Remove, Ignore,
 * Delete, Reset, Undo Last Commit, Clean Up), run on the selected file of a repository in a
 * temporary folder, their questions answered as a user does.
 */
public class LocalChangesTest extends WindowTestSupport {
    @Test
    public void stageStagesTheSelectedFile() throws Exception {
        File repo = repository("repo");
        write(repo, "a.txt", "changed\n");
        write(repo, "b.txt", "changed\n");
        open(repo, "a.txt");
        execute(ActionIds.stage);
        awaitIdle();
        // Only the selected a.txt is staged; b.txt stays changed in the working tree only.
        assertEquals("M  a.txt\n M b.txt", status(repo));
    }

    @Test
    public void stageSaysSoWhenNothingCanBeStaged() throws Exception {
        File repo = repository("repo");
        open(repo, "a.txt");
        // Without changes the command only shows the no-files message and the status stays empty.
        assertEquals(StageStrings.getNoFilesToStageMessage(), answer(perform(ActionIds.stage), "OK"));
        assertEquals("", status(repo));
    }

    @Test
    public void unstageResetsTheIndexEntry() throws Exception {
        File repo = repository("repo");
        write(repo, "a.txt", "changed\n");
        git(repo, "add", "a.txt");
        open(repo, "a.txt");
        // Unstaging a modified file moves its change from the index back to the working tree only.
        clickAndAwaitIdle(perform(ActionIds.unstage), "OK");
        assertEquals(" M a.txt", status(repo));
    }

    @Test
    public void unstageRemovesANewFileFromTheIndexWhenChosen() throws Exception {
        File repo = repository("repo");
        write(repo, "c.txt", "c\n");
        git(repo, "add", "c.txt");
        open(repo, "c.txt");
        Window dialog = perform(ActionIds.unstage);
        // The second choice takes a newly added file out of the index, leaving it untracked
        // ("??").
        clickAndAwaitIdle(dialog, ChoiceStrings.getChoiceSecond());
        clickAndAwaitIdle(dialog, "OK");
        assertEquals("?? c.txt", status(repo));
    }

    @Test
    public void unstageLeavesConflictsAlone() throws Exception {
        File repo = conflict();
        open(repo, "a.txt");
        // An unmerged file counts as no change to unstage, and its "UU" state is kept.
        assertEquals(ChoiceStrings.getNoChangesMessage(), answer(perform(ActionIds.unstage), "OK"));
        assertEquals("UU a.txt", status(repo));
    }

    @Test
    public void revertRestoresTheCommittedFile() throws Exception {
        File repo = repository("repo");
        write(repo, "a.txt", "changed\n");
        open(repo, "a.txt");
        clickAndAwaitIdle(perform(ActionIds.revert), "Revert");
        assertEquals("", status(repo));
        // ":a.txt" is the index entry, which must again hold the committed content.
        assertEquals("a", git(repo, "show", ":a.txt"));
    }

    @Test
    public void revertToTheIndexKeepsTheStagedChange() throws Exception {
        File repo = repository("repo");
        write(repo, "a.txt", "staged\n");
        git(repo, "add", "a.txt");
        write(repo, "a.txt", "local\n");
        open(repo, "a.txt");
        clickAndAwaitIdle(perform(ActionIds.revert), "Revert to Index");
        // Revert to Index copies the staged content over the local edit, so only the index column
        // shows a change.
        assertEquals("M  a.txt", status(repo));
        assertEquals("staged", read(repo, "a.txt").trim());
    }

    @Test
    public void removeKeepingTheLocalFileUntracksIt() throws Exception {
        File repo = repository("repo");
        open(repo, "a.txt");
        clickAndAwaitIdle(perform(ActionIds.remove), "Keep Local Files");
        // The deletion is staged while the file stays on disk, so git lists it twice: deleted in
        // the index and untracked.
        assertEquals("D  a.txt\n?? a.txt", status(repo));
    }

    @Test
    public void ignoreAddsThePatternToGitignore() throws Exception {
        File repo = repository("repo");
        write(repo, "c.txt", "c\n");
        open(repo, "c.txt");
        clickAndAwaitIdle(perform(ActionIds.ignore), "Ignore");
        assertEquals("?? .gitignore", status(repo));
        // The pattern begins with "/" so it matches only c.txt at the repository root.
        assertEquals("/c.txt", read(repo, ".gitignore").trim());
    }

    @Test
    public void deleteDeletesTheFileFromTheWorkingTree() throws Exception {
        File repo = repository("repo");
        write(repo, "c.txt", "c\n");
        open(repo, "c.txt");
        clickAndAwaitIdle(perform(ActionIds.delete), "Delete");
        assertFalse(new File(repo, "c.txt").exists());
        // c.txt was never tracked, so once it is deleted the status is empty.
        assertEquals("", status(repo));
    }

    @Test
    public void resetHardDiscardsTheLocalChanges() throws Exception {
        File repo = repository("repo");
        write(repo, "a.txt", "changed\n");
        git(repo, "add", "a.txt");
        write(repo, "b.txt", "changed\n");
        open(repo, "a.txt");
        Window dialog = perform(ActionIds.reset);
        // The first click picks the hard option, the second runs the reset; both the staged and
        // the unstaged change are gone.
        clickAndAwaitIdle(dialog, ResetStrings.getHardDescription());
        clickAndAwaitIdle(dialog, ResetStrings.getLabel());
        assertEquals("", status(repo));
    }

    @Test
    public void resetMixedToTheFirstCommitKeepsTheChangesInTheWorkingTree() throws Exception {
        File repo = twoCommits();
        open(repo, "a.txt");
        final Window dialog = perform(ActionIds.reset);
        onEventThread(new Callable() {
            public Object call() {
                ((JTextField) find(dialog, JTextField.class)).setText("HEAD~1");
                assertTrue(((JRadioButton) button(dialog, ResetStrings.getMixedDescription())).isSelected());
                return null;
            }
        });
        clickAndAwaitIdle(dialog, ResetStrings.getLabel());
        assertEquals("first", git(repo, "log", "-1", "--format=%s"));
        // A mixed reset moves HEAD back to "first" but keeps the change to b.txt as an unstaged
        // edit.
        assertEquals(" M b.txt", status(repo));
    }

    @Test
    public void undoLastCommitKeepsItsChangesAndMessage() throws Exception {
        File repo = twoCommits();
        open(repo, "a.txt");
        // Undo moves HEAD back to "first" and keeps the undone commit's change staged; the commit
        // dialog then offers its message, and Cancel closes it.
        clickAndAwaitIdle(perform(ActionIds.undoLastCommit), "Undo");
        assertEquals("first", git(repo, "log", "-1", "--format=%s"));
        assertEquals("M  b.txt", status(repo));
        open(repo, "b.txt");
        final Window dialog = perform(ActionIds.commit);
        assertEquals("Change b", onEventThread(new Callable() {
            public Object call() {
                String message = ((JTextArea) find(dialog, JTextArea.class)).getText();
                button(dialog, DialogTexts.getCancelLabel()).doClick();
                return message;
            }
        }));
    }

    @Test
    public void undoLastCommitSaysSoForTheFirstCommit() throws Exception {
        File repo = repository("repo");
        open(repo, "a.txt");
        // With one commit there is nothing to undo, and the commit count stays 1.
        assertTrue(answer(perform(ActionIds.undoLastCommit), "OK").startsWith("There is no commit which could be undone."));
        assertEquals("1", git(repo, "rev-list", "--count", "HEAD"));
    }

    @Test
    public void cleanUpPacksTheLooseObjects() throws Exception {
        File repo = repository("repo");
        open(repo, "a.txt");
        clickAndAwaitIdle(perform(ActionIds.adminCleanup), CleanUpStrings.getCleanUp());
        // "count: 0" as the first line of count-objects -v means no loose objects are left.
        assertTrue(git(repo, "count-objects", "-v"), git(repo, "count-objects", "-v").startsWith("count: 0\n"));
    }

    /**
     * After a command changed a repository that holds 1000 loose objects or more, the program
     * offers to clean it up.
     */
    @Test
    public void aCommandOnARepositoryWithManyLooseObjectsOffersItsCleanUp() throws Exception {
        File repo = repository("repo");
        File many = new File(repo, "many");
        many.mkdir();
        // The contents differ, so the commit creates a thousand distinct blobs plus its trees and
        // commit object, all loose.
        for (int i = 0; i < 1000; i++) {
            write(many, i + ".txt", i + "\n");
        }
        git(repo, "add", ".");
        git(repo, "commit", "-q", "-m", "many");
        write(repo, "a.txt", "changed\n");
        open(repo, "a.txt");
        execute(ActionIds.stage);
        awaitIdle();
        // The offer shows up after the stage command; cleaning up packs the objects and keeps the
        // staged change.
        clickAndAwaitIdle(awaitDialog(), CleanUpStrings.getCleanUp());
        assertTrue(git(repo, "count-objects", "-v"), git(repo, "count-objects", "-v").startsWith("count: 0\n"));
        assertEquals("M  a.txt", status(repo));
    }

    /**
     * With a stash in the repository, Commit commits the chosen file and then applies the stash.
     */
    @Test
    public void commitAppliesTheStashAfterwards() throws Exception {
        File repo = repository("repo");
        write(repo, "b.txt", "main work\n");
        // The stash holds b.txt's change and leaves a clean tree; after the commit the stash is
        // applied and no longer listed.
        git(repo, "stash", "-q");
        write(repo, "a.txt", "fix\n");
        open(repo, "a.txt");
        final Window dialog = perform(ActionIds.commit);
        onEventThread(new Callable() {
            public Object call() {
                ((JTextArea) find(dialog, JTextArea.class)).setText("Fix");
                return null;
            }
        });
        clickAndAwaitIdle(dialog, CommitStrings.getCommitText());
        assertEquals("Fix", git(repo, "log", "-1", "--format=%s"));
        assertEquals(" M b.txt", status(repo));
        assertEquals("", git(repo, "stash", "list"));
    }

    /**
     * Adds a second commit, "Change b", on top of the repository's first one; used by the reset
     * and undo tests.
     */
    private File twoCommits() throws Exception {
        File repo = repository("repo");
        write(repo, "b.txt", "changed\n");
        git(repo, "commit", "-q", "-a", "-m", "Change b");
        return repo;
    }

    /**
     * Both branches change a.txt from the same base, so the merge must stop. The git helper
     * reports a nonzero exit as an AssertionError, which here is the expected outcome; a clean
     * merge falls through to fail.
     */
    private File conflict() throws Exception {
        File repo = repository("repo");
        git(repo, "checkout", "-q", "-b", "other");
        write(repo, "a.txt", "other\n");
        git(repo, "commit", "-q", "-a", "-m", "other");
        git(repo, "checkout", "-q", "-");
        write(repo, "a.txt", "main\n");
        git(repo, "commit", "-q", "-a", "-m", "main");
        try {
            git(repo, "merge", "-q", "other");
        } catch (AssertionError expected) {
            return repo;
        }
        fail("no conflict");
        return null;
    }

    /**
     * Waits for idle after each click, so the next click or check sees the command's result.
     */
    private void clickAndAwaitIdle(Window dialog, String text) throws Exception {
        click(dialog, text);
        awaitIdle();
    }

    /**
     * Only trailing whitespace is stripped; a full trim would eat the leading space of lines such
     * as " M b.txt".
     */
    private static String status(File repo) throws Exception {
        Process process = new ProcessBuilder("git", "status", "--porcelain").directory(repo).start();
        return new String(process.getInputStream().readAllBytes(), "UTF-8").replaceAll("\\s+$", "");
    }
}
