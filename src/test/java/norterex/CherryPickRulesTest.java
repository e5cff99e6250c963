/*
 * Runs the cherry-pick of a list of commits and the log window's one-file cherry-pick against real
 * git repositories built in a temporary folder, then checks the outcome through git status and the
 * message holder passed to CommitClient. Each test starts from repositoryOnTopic, adds commits on
 * topic, returns to the first branch with "checkout -" and sometimes changes it there. The two
 * tests share only the silent PROGRESS target and a fresh folder per test from the TemporaryFolder
 * rule.
 */
package norterex;

import static norterex.WindowTestSupport.git;
import static norterex.WindowTestSupport.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The rules a cherry-pick rests on: the commits in order, a stop at the first conflict, and the
 * message prepared for the commit.
 */
public class CherryPickRulesTest {
    /**
     * Drops every message and value; neither test checks progress, so both share this one
     * instance.
     */
    private static final ProgressTarget PROGRESS = new ProgressTarget() {
        public void setMessage(String text) {
        }

        public void setProgress(double d) {
        }
    };

    /**
     * JUnit gives each test a new empty folder, so the git init in repositoryOnTopic never meets
     * an earlier repository.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * A note of an earlier cherry-pick starts the message; the commit that conflicts gets none,
     * and the ones after it are not picked.
     */
    @Test
    public void aConflictStopsThePicksAndKeepsTheNotesBeforeIt() throws Exception {
        // topic~2 adds c.txt, topic~1 changes a.txt and topic adds d.txt; the first branch then
        // changes a.txt too, so of the three picks only the middle one conflicts.
        File repo = repositoryOnTopic();
        write(repo, "c.txt", "c\n");
        git(repo, "add", "c.txt");
        git(repo, "commit", "-q", "-m", "Add c");
        write(repo, "a.txt", "topic\n");
        git(repo, "commit", "-q", "-am", "Change a");
        write(repo, "d.txt", "d\n");
        git(repo, "add", "d.txt");
        git(repo, "commit", "-q", "-m", "Add d");
        // "-" goes back to the branch that was current before topic was created.
        git(repo, "checkout", "-q", "-");
        write(repo, "a.txt", "here\n");
        git(repo, "commit", "-q", "-am", "Change a here");
        // Kept because the expected message quotes this hash.
        String c = git(repo, "rev-parse", "topic~2");
        // Holds the commit message the task prepares; its starting text is an earlier pick's note,
        // which the expected value keeps as the first line.
        AtomicReference message = new AtomicReference("Earlier (cherry picking from commit 0a1b)");
        // Collects the lines the Monitor reports as errors.
        final List errors = new ArrayList();
        // The commits are passed oldest first: Add c, Change a, Add d.
        new CherryPickTask(Collections.singleton(new RepositoryPath(new GitRepository(repo), FileNode.ROOT)),
                Arrays.asList(new CommitId[]{new CommitId(c), new CommitId(git(repo, "rev-parse", "topic~1")),
                        new CommitId(git(repo, "rev-parse", "topic"))}),
                new CommitClient(null, message, new CommitSettings())).execute(
                new RepositoryContextFactory(new GitEnvironment("git", new HashMap(), null, null), new RepositoryHandles()),
                new Monitor() {
                    public void handleOutput(String line) {
                    }

                    // Only error lines are kept; output lines are dropped.
                    public void handleError(String line) {
                        errors.add(line);
                    }
                }, new ProjectState(), PROGRESS, new Cancellable() {
                    // Never cancelled, so only the conflict can end the picks early.
                    public boolean isCancelled() {
                        return false;
                    }

                    public void setCancelled(boolean cancelled) {
                    }
                });
        // The earlier note, a newline, then "Add c" with its own note; "Change a" conflicts and
        // adds no line, and "Add d" is never reached.
        assertEquals("Earlier (cherry picking from commit 0a1b)\nAdd c (cherry picking from commit " + c + ")", message.get());
        assertTrue(errors.toString(), errors.contains("error:Not all selected commits could be cherry-picked because of conflicts."));
        // "A  c.txt" is the first pick left staged and not committed, "UU a.txt" the unresolved
        // conflict, and no d.txt shows the third commit was never applied.
        assertEquals("UU a.txt\nA  c.txt", git(repo, "status", "--porcelain"));
    }

    /**
     * The log window's Cherry-Pick of one file of a commit applies only that file's changes, staged
     * as chosen.
     */
    @Test
    public void theLogsCherryPickOfOneFileAppliesOnlyItsChanges() throws Exception {
        // One commit on topic both changes a.txt and adds c.txt, so picking c.txt alone can be
        // told apart from picking the whole commit.
        File repo = repositoryOnTopic();
        write(repo, "a.txt", "topic\n");
        write(repo, "c.txt", "c\n");
        git(repo, "add", ".");
        git(repo, "commit", "-q", "-m", "Change a, add c");
        git(repo, "checkout", "-q", "-");
        CommitId topic = new CommitId(git(repo, "rev-parse", "topic"));
        // The same factory is given to the LocalRepository and to the RepositoryFile built on it.
        RepositoryContextFactory checkouts = new RepositoryContextFactory(new GitEnvironment("git", new HashMap(), null, null), new RepositoryHandles());
        RepositoryFile file = new RepositoryFile(new LocalRepository(new RepositoryPath(new GitRepository(repo), FileNode.ROOT), checkouts,
                PROGRESS, null), checkouts, null);
        // The CopyCommand names only c.txt from the topic commit.
        new SingleItemTask(new RunContext(checkouts, new CopyCommand(FileNode.of("c.txt"), true, file)), null, topic).perform(PROGRESS, null);
        // Only c.txt shows, staged as added; a.txt, changed in the same commit, stays untouched.
        assertEquals("A  c.txt", git(repo, "status", "--porcelain"));
    }

    /**
     * A repository with a.txt committed, on the new branch topic.
     */
    private File repositoryOnTopic() throws Exception {
        // The folder root itself becomes the repository.
        File repo = tmp.getRoot();
        git(repo, "init", "-q");
        // A local identity lets the commits succeed without any global git configuration.
        git(repo, "config", "user.name", "Test");
        git(repo, "config", "user.email", "test@example.org");
        write(repo, "a.txt", "a\n");
        git(repo, "add", ".");
        git(repo, "commit", "-q", "-m", "first");
        // Creates topic and switches to it; callers use "checkout -" to get back to the first
        // branch.
        git(repo, "checkout", "-q", "-b", "topic");
        return repo;
    }
}
