/*
 * Builds one bare repository with two clones, a and b, in a temporary folder, then drives the
 * program's branch, tag, pull and push commands through a RepositoryContext opened on a clone.
 * Each result is read back with the git helper, which runs the installed git in a folder and fails
 * the test on a nonzero exit. The environment map is shared by that helper and by the program's
 * GitEnvironment, so both run git with an empty global config and no system config. The monitor
 * and progress target are handed to every command; the progress list keeps each reported value in
 * order for the push test.
 */
package norterex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Branch, tag, fetch, pull and push run through the command builders on two clones of one bare
 * repository in a temporary folder; the results are read back with the installed git.
 */
public class GitCommandsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Map environment = new HashMap();
    private File a;
    private File b;
    private final List errors = new ArrayList();
    private final Monitor monitor = new Monitor() {
        public void handleOutput(String line) {
        }

        public void handleError(String line) {
            errors.add(line);
        }
    };
    /**
     * Every value the push reports, in the order reported; read only after the push returns.
     */
    private final List progress = new ArrayList();
    private final ProgressTarget progressTarget = new ProgressTarget() {
        public void setProgress(double d) {
            progress.add(Double.valueOf(d));
        }

        public void setMessage(String message) {
        }
    };

    @Before
    public void setUp() throws Exception {
        File config = tmp.newFile("gitconfig");
        // An empty file as global config and GIT_CONFIG_NOSYSTEM keep the machine's own git
        // settings out of every git run in these tests.
        environment.put("GIT_CONFIG_GLOBAL", config.getAbsolutePath());
        environment.put("GIT_CONFIG_NOSYSTEM", "1");
        File remote = tmp.newFolder("remote.git");
        // "-b main" fixes the initial branch name, so refs/heads/main is the same whatever the
        // installed default branch is.
        git(remote, "init", "-q", "--bare", "-b", "main");
        // Clone a pushes the first commit before b is cloned, so both clones start at the same
        // commit with main checked out.
        a = clone(remote, "a");
        commit(a, "a.txt", "a\n");
        git(a, "push", "-q", "origin", "main");
        b = clone(remote, "b");
    }

    @Test
    public void branchIsCreatedTracksTheRemoteBranchAndIsDeleted() throws Exception {
        GitBranchTagCommands commands = new GitBranchTagCommands(open(a));
        commands.createBranch("topic", false, monitor);
        // With false as the second argument the new branch points at the current HEAD.
        assertEquals(git(a, "rev-parse", "HEAD"), git(a, "rev-parse", "topic"));

        commands.setUpstream(new RefName("topic"), new RefName("origin/main"), monitor);
        // Setting origin/main as upstream must record the remote's branch ref, refs/heads/main,
        // under branch.topic.merge.
        assertEquals("refs/heads/main", git(a, "config", "branch.topic.merge"));

        commands.deleteBranch("topic", true, monitor);
        // git branch --list prints nothing for a branch that no longer exists.
        assertEquals("", git(a, "branch", "--list", "topic"));
    }

    @Test
    public void tagsWithAndWithoutMessageAndOverwrite() throws Exception {
        GitBranchTagCommands commands = new GitBranchTagCommands(open(a));
        commands.createTag("plain", false, null, monitor);
        // A null message makes a lightweight tag, whose name resolves straight to a commit; a
        // message makes an annotated tag object, typed "tag".
        assertEquals("commit", git(a, "cat-file", "-t", "plain"));

        commands.createTag("annotated", false, "Release\n\nwith notes", monitor);
        assertEquals("tag", git(a, "cat-file", "-t", "annotated"));
        // The message is kept verbatim, including its blank second line.
        assertEquals("Release\n\nwith notes", git(a, "tag", "-l", "--format=%(contents)", "annotated"));

        // The new commit moves HEAD, so the forced tag below can be seen to move with it.
        commit(a, "a.txt", "changed\n");
        try {
            commands.createTag("plain", false, null, monitor);
            fail("an existing tag is kept without force");
        } catch (GitException expected) {
            // The exception's details, which are also the failure text, must carry "already
            // exists".
            assertTrue(expected.getDetails(), expected.getDetails().contains("already exists"));
        }
        commands.createTag("plain", true, null, monitor);
        assertEquals(git(a, "rev-parse", "HEAD"), git(a, "rev-parse", "plain"));
        // the message files are gone from the git directory
        assertEquals(0, new File(a, ".git").list(new java.io.FilenameFilter() {
            public boolean accept(File dir, String name) {
                return name.startsWith("addTag-");
            }
        }).length);
    }

    @Test
    public void pushFetchAndPullBetweenTwoRepositories() throws Exception {
        commit(b, "b.txt", "b\n");
        commit(b, "c.txt", "c\n");
        // b is two commits ahead of the remote, so pushing main must move the remote branch to b's
        // HEAD.
        open(b).getPusher().push(new RemoteAddress("origin"), main(), false, monitor, progressTarget);
        // ls-remote prints "<id>\t<ref>"; only the id is compared.
        assertEquals(git(b, "rev-parse", "HEAD"), git(b, "ls-remote", "origin", "refs/heads/main").split("\t")[0]);
        // push progress only goes forward: compressing comes before writing
        assertEquals(1.0, ((Double) progress.get(progress.size() - 1)).doubleValue(), 0.0);
        // Each reported value must be no smaller than the one before it.
        for (int i = 1; i < progress.size(); i++) {
            assertTrue(progress.toString(), (Double) progress.get(i - 1) <= (Double) progress.get(i));
        }

        Pusher commands = open(a).getPusher();
        // A null integration type only fetches: origin/main reaches b's HEAD while a's HEAD stays
        // at the shared first commit, which is b's HEAD~2.
        commands.pull(new RemoteAddress("origin"), null, main(), monitor);
        assertEquals(git(b, "rev-parse", "HEAD"), git(a, "rev-parse", "origin/main"));
        assertEquals("only fetched", git(b, "rev-parse", "HEAD~2"), git(a, "rev-parse", "HEAD"));

        // With MERGE_COMMIT and no commits of its own, a ends at exactly b's HEAD.
        commands.pull(new RemoteAddress("origin"), IntegrationType.MERGE_COMMIT, main(), monitor);
        assertEquals(git(b, "rev-parse", "HEAD"), git(a, "rev-parse", "HEAD"));
    }

    @Test
    public void pullMergesDivergentBranchesWithoutCommitting() throws Exception {
        commit(b, "b.txt", "b\n");
        git(b, "push", "-q", "origin", "main");
        commit(a, "other.txt", "a\n");
        String head = git(a, "rev-parse", "HEAD");

        // Both sides have a commit of their own, so MERGE leaves HEAD where it was, records the
        // fetched commit in MERGE_HEAD and puts b.txt in the working tree.
        open(a).getPusher().pull(new RemoteAddress("origin"), IntegrationType.MERGE, main(), monitor);
        assertEquals(head, git(a, "rev-parse", "HEAD"));
        assertEquals(git(b, "rev-parse", "HEAD"), git(a, "rev-parse", "MERGE_HEAD"));
        assertTrue(new File(a, "b.txt").isFile());
    }

    @Test
    public void pullWithConflictsIsReportedAsSuch() throws Exception {
        commit(b, "a.txt", "from b\n");
        git(b, "push", "-q", "origin", "main");
        commit(a, "a.txt", "from a\n");
        try {
            // Both sides changed a.txt, so the merge stops with a fixed message and leaves the
            // file unmerged ("UU").
            open(a).getPusher().pull(new RemoteAddress("origin"), IntegrationType.MERGE_COMMIT, main(), monitor);
            fail("the pull has conflicts");
        } catch (GitException expected) {
            assertEquals("Merging the remote changes failed with conflicts.", expected.getMessage());
        }
        assertEquals("UU a.txt", git(a, "status", "--porcelain"));
    }

    @Test
    public void rejectedNonFastForwardPushIsReportedAsSuch() throws Exception {
        commit(b, "b.txt", "b\n");
        git(b, "push", "-q", "origin", "main");
        commit(a, "other.txt", "a\n");
        Pusher commands = open(a).getPusher();
        // Before a fetch, git's reason is "(fetch first)"; after fetching, the same push is
        // refused as "(non-fast-forward)". The remote must still hold b's commit afterwards.
        assertRejected(commands, "(fetch first)");
        git(a, "fetch", "-q", "origin");
        assertRejected(commands, "(non-fast-forward)");
        assertEquals(git(b, "rev-parse", "HEAD"), git(b, "ls-remote", "origin", "refs/heads/main").split("\t")[0]);
    }

    private void assertRejected(Pusher commands, String reason) {
        try {
            commands.push(new RemoteAddress("origin"), main(), false, monitor, progressTarget);
            fail("the push is not a fast-forward");
        } catch (GitException expected) {
            // The reason sits between \Q and \E so its parentheses match literally; " +" allows
            // any run of spaces git uses for alignment.
            assertTrue(expected.getMessage(), expected.getMessage().matches("! \\[rejected\\] +main -> main \\Q" + reason + "\\E"));
        }
    }

    /**
     * The single ref list used for every push and pull here: main, with null as the second
     * argument.
     */
    private static List main() {
        return Collections.singletonList(new RemoteRef("main", null));
    }

    private RepositoryContext open(final File workTree) {
        GitEnvironment settings = new GitEnvironment(null, environment, null, null);
        // Maps each file node to the path below the clone's working tree.
        return new RepositoryContextFactory(settings, new RepositoryHandles()).open(new FileCacheLookup() {
            public File getFile(FileNode node) {
                return new File(workTree, node.getPath());
            }
        });
    }

    private File clone(File remote, String name) throws Exception {
        git(tmp.getRoot(), "clone", "-q", remote.getAbsolutePath(), name);
        File dir = new File(tmp.getRoot(), name);
        // Each clone gets its own identity, because the empty global config gives git none and
        // commits would fail without it.
        git(dir, "config", "user.name", "Test");
        git(dir, "config", "user.email", "test@example.org");
        return dir;
    }

    private void commit(File dir, String name, String content) throws Exception {
        Files.write(new File(dir, name).toPath(), content.getBytes("UTF-8"));
        git(dir, "add", name);
        git(dir, "commit", "-q", "-m", name);
    }

    private String git(File dir, String... args) throws IOException, InterruptedException {
        List command = new ArrayList(Arrays.asList(args));
        command.add(0, "git");
        // Standard error is merged into standard output, so a failure message shows git's
        // complaint; the combined output is trimmed before it is returned.
        ProcessBuilder builder = new ProcessBuilder(command).directory(dir).redirectErrorStream(true);
        builder.environment().putAll(environment);
        Process process = builder.start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = process.getInputStream();
        // All output is read before waitFor, so git cannot block on a full pipe while this thread
        // waits for it to end.
        StreamUtil.copy(in, out);
        String result = out.toString("UTF-8").trim();
        // A nonzero exit fails the test with the command and its output as the message.
        assertEquals(command + ": " + result, 0, process.waitFor());
        return result;
    }
}
