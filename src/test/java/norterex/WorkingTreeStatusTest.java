/*
 * Compares the program's scan of a work tree with what the git command line reports. Each test
 * builds a repository under an isolated home; the same environment map goes to the test's git
 * processes and to the scanner's GitEnvironment, so both read the same configuration. scan runs
 * UpdateScanner over the whole tree with no-op progress, sink and cancellation and flattens the
 * resulting node tree into a path-to-status map. assertSameAsGit turns git status --porcelain
 * output into the same kind of map through codeOf and compares the two after dropping clean
 * entries. The last test instead drives a FileWatcher and rescans from its change handler.
 */
package norterex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The status tree of real repositories, built as the program builds it (UpdateScanner over
 * WorkTreeStatusScanner), against what git status says.
 */
public class WorkingTreeStatusTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Extra environment for every git process run here and for the scanner's GitEnvironment;
     * filled in isolateGit.
     */
    private final Map env = new HashMap();
    /**
     * The user.home value from before the test, put back by restoreHome.
     */
    private String userHome;

    @Before
    public void isolateGit() throws Exception {
        File home = tmp.newFolder("home");
        // HOME and XDG_CONFIG_HOME point at an empty folder and GIT_CONFIG_NOSYSTEM drops system
        // config, so only each repository's own config counts; the author and committer variables
        // let commits succeed without any user config.
        env.put("HOME", home.getPath());
        env.put("XDG_CONFIG_HOME", home.getPath());
        env.put("GIT_CONFIG_NOSYSTEM", "1");
        env.put("GIT_AUTHOR_NAME", "T");
        env.put("GIT_AUTHOR_EMAIL", "t@example.org");
        env.put("GIT_COMMITTER_NAME", "T");
        env.put("GIT_COMMITTER_EMAIL", "t@example.org");
        // the JGit stand-in reads the user's config from user.home
        userHome = System.getProperty("user.home");
        // Changed for the whole JVM, so restoreHome must run after every test to put the old value
        // back.
        System.setProperty("user.home", home.getPath());
    }

    @After
    public void restoreHome() {
        System.setProperty("user.home", userHome);
    }

    @Test
    public void filesAndDirectoriesHaveTheStatusGitReports() throws Exception {
        File repo = init("repo");
        write(repo, "modified.txt", "a\n");
        write(repo, "staged.txt", "a\n");
        write(repo, "both.txt", "a\n");
        write(repo, "removed.txt", "a\n");
        write(repo, "missing.txt", "a\n");
        write(repo, "dir/clean.txt", "a\n");
        write(repo, ".gitignore", "*.log\nbuild/\n");
        git(repo, "add", ".");
        git(repo, "commit", "-q", "-m", "first");
        // The setup leaves one path per status codeOf knows: modified as ' M', staged as 'M ',
        // both as 'MM', added and excludes as 'A ', removed as 'D ', missing as ' D', both
        // untracked files as '??', and trace.log, build and local.tmp as '!!'.
        write(repo, "modified.txt", "changed\n");
        write(repo, "staged.txt", "changed\n");
        write(repo, "both.txt", "changed\n");
        write(repo, "added.txt", "new\n");
        git(repo, "add", "staged.txt", "both.txt", "added.txt");
        write(repo, "both.txt", "changed again\n");
        git(repo, "rm", "-q", "removed.txt");
        new File(repo, "missing.txt").delete();
        write(repo, "untracked.txt", "u\n");
        write(repo, "newdir/untracked.txt", "u\n");
        write(repo, "dir/trace.log", "ignored by .gitignore\n");
        write(repo, "build/out.bin", "ignored directory\n");
        write(repo, "dir/local.tmp", "ignored by core.excludesfile\n");
        write(repo, "excludes", "*.tmp\n");
        // core.excludesfile is set in the repository's own config, since the isolated home has no
        // global one.
        git(repo, "config", "core.excludesfile", new File(repo, "excludes").getPath());
        git(repo, "add", "excludes");

        assertSameAsGit(repo);
        // The direct lookup pins modified.txt to the enum value by name, not only through codeOf's
        // mapping.
        assertEquals(StatusCode.UNSTAGED_MODIFIED, scan(repo).get("modified.txt"));
    }

    @Test
    public void aConflictIsReportedAsGitReportsIt() throws Exception {
        File repo = init("repo");
        write(repo, "f.txt", "base\n");
        git(repo, "add", ".");
        git(repo, "commit", "-q", "-m", "base");
        git(repo, "checkout", "-q", "-b", "other");
        write(repo, "f.txt", "theirs\n");
        git(repo, "commit", "-q", "-am", "theirs");
        // '-' returns to the branch checked out before other, so both branches change f.txt from
        // the same base.
        git(repo, "checkout", "-q", "-");
        write(repo, "f.txt", "ours\n");
        git(repo, "commit", "-q", "-am", "ours");
        // The merge stops on the conflict and exits nonzero, so its exit code is not checked; git
        // status then gives f.txt as UU.
        gitAllowingFailure(repo, "merge", "-q", "other");

        assertSameAsGit(repo);
        assertEquals(StatusCode.CONFLICT, scan(repo).get("f.txt"));
    }

    @Test
    public void aSubmoduleIsReportedAsGitReportsIt() throws Exception {
        File lib = init("lib");
        write(lib, "lib.txt", "1\n");
        git(lib, "add", ".");
        git(lib, "commit", "-q", "-m", "lib");
        File repo = init("repo");
        // protocol.file.allow=always lets submodule add clone from a local path, which git's
        // default setting refuses.
        git(repo, "-c", "protocol.file.allow=always", "submodule", "add", "-q", lib.getPath(), "sub");
        git(repo, "commit", "-q", "-m", "with submodule");
        // A freshly committed submodule is clean and git status would list nothing, so only the
        // scan is asked here.
        assertEquals(StatusCode.SUBMODULE_UNCHANGED, scan(repo).get("sub"));

        File sub = new File(repo, "sub");
        write(sub, "lib.txt", "2\n");
        // The commit moves the submodule's HEAD off the recorded one, which git shows as ' M';
        // adding sub afterwards stages the new commit as 'M '.
        git(sub, "commit", "-q", "-am", "new commit in the submodule");
        assertSameAsGit(repo);
        assertEquals(StatusCode.SUBMODULE_MODIFIED, scan(repo).get("sub"));

        git(repo, "add", "sub");
        assertSameAsGit(repo);
        assertEquals(StatusCode.SUBMODULE_STAGED, scan(repo).get("sub"));
    }

    @Test
    public void withAutocrlfOnlyLineEndingsDifferingIsUnmodified() throws Exception {
        File repo = init("repo");
        // With autocrlf true, add stores the CRLF lines with LF endings, so the work tree and
        // index differ only in line endings.
        git(repo, "config", "core.autocrlf", "true");
        write(repo, "text.txt", "a\r\nb\r\n");
        git(repo, "add", ".");
        git(repo, "commit", "-q", "-m", "stored with LF");
        // a new mtime makes both compare the content
        write(repo, "text.txt", "a\r\nb\r\n");
        // Set 10 s ahead so the time differs from the one the index recorded at add.
        new File(repo, "text.txt").setLastModified(System.currentTimeMillis() + 10000);

        assertSameAsGit(repo);
        assertEquals(StatusCode.UNMODIFIED, scan(repo).get("text.txt"));
    }

    @Test
    public void theFileWatcherTriggersARescan() throws Exception {
        File repo = init("repo");
        write(repo, "dir/f.txt", "a\n");
        git(repo, "add", ".");
        git(repo, "commit", "-q", "-m", "first");
        assertEquals(StatusCode.UNMODIFIED, scan(repo).get("dir/f.txt"));

        // The watcher reports into changeSets, read after the latch to see which file it recorded.
        ChangeSetList changeSets = new ChangeSetList();
        final CountDownLatch changed = new CountDownLatch(1);
        // One-slot array so the handler's thread can hand back its result, or the exception a
        // rescan threw; countDown happens before await returns, so the stored value is visible to
        // the test.
        final Object[] rescanned = new Object[1];
        final WorkingTreeStatusTest test = this;
        final File workTree = repo;
        FileWatcher watcher = new FileWatcher(changeSets, new ChangeHandler() {
            public void handle(RepositoryRef repository) {
                try {
                    rescanned[0] = test.scan((File) repository.getId()).get("dir/f.txt");
                } catch (Exception e) {
                    rescanned[0] = e;
                }
                changed.countDown();
            }
        });
        watcher.watch(repo);
        watcher.start();
        try {
            write(repo, "dir/f.txt", "changed\n");
            // The handler counts down only after rescanning, so await returns once the rescan
            // result is stored; it gives up after 20 s.
            assertTrue(changed.await(20, TimeUnit.SECONDS));
        } finally {
            // close runs even when the wait fails, so the watcher is shut down in every case.
            watcher.close();
        }
        assertEquals(StatusCode.UNSTAGED_MODIFIED, rescanned[0]);
        // The change sets found for this work tree with false must hold at least one, whose first
        // taken file is the one written.
        ChangeSet changeSet = (ChangeSet) changeSets.findChangeSets(workTree, false).get(0);
        assertEquals(new File(repo, "dir/f.txt"), ((FileEvent) changeSet.takeFiles().get(0)).getFile());
    }

    /**
     * Every path git status lists has the status git gives it, and every other file and directory
     * is clean.
     */
    private void assertSameAsGit(File repo) throws Exception {
        Map expected = new TreeMap();
        // -z ends each record with NUL; --ignored=matching lists ignored paths and
        // --untracked-files=all lists every untracked file rather than its directory. Each record
        // is XY, a space, then the path.
        String[] records = git(repo, "status", "--porcelain", "-z", "--ignored=matching", "--untracked-files=all").split("\0");
        for (int i = 0; i < records.length; i++) {
            // Pieces shorter than four characters, such as the empty one after the last NUL, hold
            // no path and are skipped.
            if (records[i].length() < 4)
                continue;
            String xy = records[i].substring(0, 2);
            String path = records[i].substring(3);
            // Only a path named exactly sub is treated as a submodule, matching the one test that
            // adds one.
            boolean submodule = path.equals("sub");
            // Ignored directories come with a trailing slash, e.g. build/ becomes build, to match
            // the scan's directory keys.
            if (path.endsWith("/"))
                path = path.substring(0, path.length() - 1);
            expected.put(path, codeOf(xy, submodule));
        }
        Map actual = new TreeMap(scan(repo));
        for (Iterator it = actual.values().iterator(); it.hasNext(); ) {
            StatusCode code = (StatusCode) it.next();
            // git status never lists clean paths, so these four clean codes are dropped before the
            // maps must match exactly.
            if (code == StatusCode.UNMODIFIED || code == StatusCode.VERSIONED || code == StatusCode.UNVERSIONED || code == StatusCode.SUBMODULE_UNCHANGED)
                it.remove();
        }
        assertEquals(expected, actual);
    }

    private static StatusCode codeOf(String xy, boolean submodule) {
        // Any U in XY, or both sides added or both deleted, is a conflict; e.g. UU from the merge
        // test.
        if (xy.indexOf('U') >= 0 || xy.equals("AA") || xy.equals("DD"))
            return StatusCode.CONFLICT;
        // For the submodule, ' M' means its commit changed, 'M ' that the change is staged, and
        // any other pair is taken as both.
        if (submodule)
            return xy.equals(" M") ? StatusCode.SUBMODULE_MODIFIED : xy.equals("M ") ? StatusCode.SUBMODULE_STAGED : StatusCode.SUBMODULE_MODIFIED_STAGED;
        String[] codes = {"??", "!!", " M", "M ", "MM", "A ", "AM", "D ", " D"};
        StatusCode[] ours = {StatusCode.UNTRACKED, StatusCode.IGNORED, StatusCode.UNSTAGED_MODIFIED, StatusCode.STAGED_MODIFIED, StatusCode.MODIFIED_BOTH,
                StatusCode.STAGED_NEW, StatusCode.MODIFIED_BOTH, StatusCode.STAGED_DELETED, StatusCode.UNSTAGED_DELETED};
        // The two arrays are parallel, and AM maps to MODIFIED_BOTH like MM. A pair not in codes
        // gives index -1 and an ArrayIndexOutOfBoundsException.
        return ours[java.util.Arrays.asList(codes).indexOf(xy)];
    }

    /**
     * Scans the whole work tree as the program does and gives each node's status by path.
     */
    Map scan(File workTree) throws Exception {
        // Progress, sink and cancellation do nothing and the scan is never cancelled; only the
        // returned tree is used.
        ProgressMonitor monitor = new ProgressMonitor() {
            public void begin() {
            }

            public void setProgress(double progress) {
            }
        };
        ChangeSink sink = new ChangeSink() {
            public void add(Item node) {
            }

            public void record(Item node) {
            }

            public void finish() {
            }

            public void flush() {
            }
        };
        Cancellable notCancelled = new Cancellable() {
            public boolean isCancelled() {
                return false;
            }

            public void setCancelled(boolean cancelled) {
            }
        };
        RepositoryHandle handle = new RepositoryHandle(RepositoryHandle.resolveGitDir(workTree));
        // The environment map from isolateGit is passed in so git run by the scanner reads the
        // same isolated config.
        GitEnvironment provider = new GitEnvironment(null, env, NullResult.empty, null);
        UpdateScanner scanner = UpdateScanner.create(false, new ScanRequest(handle, new FileSystemAccess(), provider, monitor));
        PathQueue queue = new PathQueue();
        // Queueing the root at infinite depth asks for the whole tree in one scan.
        queue.put(FileNode.ROOT, new ScanPath(FileNode.ROOT, Depth.INFINITY));
        // The replacer starts from an empty root node for the work tree, marked VERSIONED.
        NodeReplacer replacer = new NodeReplacer(DirectoryNode.create("", new RepositoryNode(workTree), null, null, false, StatusCode.VERSIONED, ReachType.NONE, ReachType.NONE, null));
        Map result = new HashMap();
        // scan returns the root DirectoryNode of the new tree, which collect flattens into result.
        collect(scanner.scan(queue, sink, replacer, monitor, notCancelled), result);
        return result;
    }

    private static void collect(DirectoryNode dir, Map result) {
        // The root itself gets no entry; every other directory maps to its getTreeRef value and
        // each file to its status code, keyed by display path.
        if (!dir.getPath().isRoot())
            result.put(PathUtil.getDisplayName(dir.getPath().getPath()), dir.getTreeRef());
        for (Iterator it = dir.getFileChildren().iterator(); it.hasNext(); ) {
            FileItem file = (FileItem) it.next();
            result.put(PathUtil.getDisplayName(file.getPath().getPath()), file.getStatusCode());
        }
        for (Iterator it = dir.getDirectoryChildren().iterator(); it.hasNext(); )
            collect((DirectoryNode) it.next(), result);
    }

    private File init(String name) throws Exception {
        File dir = tmp.newFolder(name);
        git(dir, "init", "-q");
        return dir;
    }

    private static void write(File dir, String path, String text) throws Exception {
        File file = new File(dir, path);
        // Unlike the write in WindowTestSupport, parent folders are created, so paths such as
        // dir/clean.txt work.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private String git(File dir, String... args) throws Exception {
        String[] result = run(dir, args);
        // run returns the output, the exit code as text and a message; a nonzero exit fails with
        // the command line and its output.
        assertEquals(result[2], "0", result[1]);
        return result[0];
    }

    private void gitAllowingFailure(File dir, String... args) throws Exception {
        run(dir, args);
    }

    private String[] run(File dir, String[] args) throws Exception {
        String[] command = new String[args.length + 1];
        command[0] = "git";
        System.arraycopy(args, 0, command, 1, args.length);
        ProcessBuilder builder = new ProcessBuilder(command).directory(dir).redirectErrorStream(true);
        // The isolated variables are added to the inherited environment, not replacing it.
        builder.environment().putAll(env);
        Process process = builder.start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Output is read to the end before waitFor, so git cannot block on a full pipe.
        process.getInputStream().transferTo(out);
        int code = process.waitFor();
        return new String[]{out.toString("UTF-8"), String.valueOf(code), "git " + String.join(" ", args) + ": " + out.toString("UTF-8")};
    }
}
