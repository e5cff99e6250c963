package norterex;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.jgit.lib.FileMode;
import org.eclipse.jgit.lib.GitIndex;
import org.eclipse.jgit.lib.ObjectId;
import org.eclipse.jgit.lib.Repository;
import org.eclipse.jgit.lib.TreeEntry;

/**
 * Reports directory and file statuses of one work tree to a StatusScanListener. The index and
 * tree comparison is computed once in the constructor and queried by every later scan.
 */
public class WorkTreeStatusScanner {
    private static final Logger2 log = LogFactory.getLogger("norterex.core.statusscanner");

    private final StatusScanner statusIndex;
    private final FileFilter2 repositoryState;
    private final File gitDirectory;
    private final File excludesFile;
    private final Set adminDirectories;
    private final WorkTreeRoot workTreeRoot;

    /**
     * Handles without an object database are rejected before the constructor starts the costly
     * index scan.
     */
    public static WorkTreeStatusScanner create(ScanRequest p) throws GitException {
        final RepositoryHandle tp = p.getRepositoryHandle();
        if (!tp.hasObjectDatabase()) {
            throw new GitException("Repository " + tp.getDirectory() + " is not valid.");
        }

        return new WorkTreeStatusScanner(p);
    }

    private WorkTreeStatusScanner(ScanRequest p) throws GitException {
        final RepositoryHandle tp = p.getRepositoryHandle();
        Preconditions.checkNotNull(tp);

        repositoryState = (FileFilter2) Preconditions.checkNotNull(p.getFileFilter());
        workTreeRoot = new WorkTreeRoot(tp.getRepository().getWorkDir());

        gitDirectory = tp.getDirectory();
        // Paths of registered submodules. computeStatus uses them to tell a registered submodule
        // that is not checked out from an unregistered one.
        adminDirectories = new HashSet();
        for (Iterator aiter = SubmoduleConfig.load(tp).getSubmodules().iterator(); aiter.hasNext(); ) {
            final SubmoduleEntry admin = (SubmoduleEntry) aiter.next();
            adminDirectories.add(admin.getPath());
        }

        try {
            // Scans the whole tree from ROOT once. Later scans only query this result and never
            // reread the index. An IOException is rethrown as GitException.
            statusIndex = StatusScanner.scan(FileNode.ROOT, tp.getRepository(), repositoryState, new WorkTreeOpener(), p.getOptions(), p.getCallback());
        }
        catch (IOException e) {
            throw new GitException(e);
        }

        // If core.excludesfile cannot be read, the error is logged and excludesFile stays null.
        // The scanner is still built.
        File excludesFile = null;
        try {
            excludesFile = p.getOptions().getFile("core", null, "excludesfile", tp.getRepository().getWorkDir());
        }
        catch (IOException e) {
            log.trace(e.getMessage());
        }
        this.excludesFile = excludesFile;
    }

    public File getFile(final FileNode path) {
        return workTreeRoot.toFile(path);
    }

    /**
     * Returns null when the file lies in no work dir known to the scan result. Otherwise returns
     * the path as mapped by that result.
     */
    public FileNode getParentRepository(final FileNode path) {
        final File file = workTreeRoot.toFile(path);
        final File workdir = statusIndex.findWorkDir(file);
        if (workdir == null) {
            return null;
        }

        return statusIndex.getOrDefault(workdir, path);
    }

    public List getEntries() {
        return statusIndex.gitlinkEntries();
    }

    /**
     * Returns null when nothing gets reported, either because an admin ancestor was found or
     * because the climb passed the root. Otherwise returns the rule for the scanned root with its
     * final depth.
     */
    public RefMatchRule scan(FileNode newref, Depth depth, final StatusScanListener handler) throws GitException {
        if (log.isDebugEnabled()) {
            log.warn("Starting scanning for " + newref + " (depth=" + depth + ")");
        }
        Preconditions.checkNotNull(newref);
        Preconditions.checkNotNull(depth);
        Preconditions.checkNotNull(handler);

        // A file target is scanned as its parent at FILES depth, so the file is reported together
        // with its siblings.
        File rootFile = workTreeRoot.toFile(newref);
        if (rootFile.isFile()) {
            newref = newref.getParent();
            depth = Depth.FILES;
        }
        else {
            File child = rootFile;

            // Climbs while child fails isIgnoredDirectory, which is true only for an existing
            // non-symlink directory. Each level resets depth to FILES when it has no index
            // changes. Otherwise it widens EMPTY to IMMEDIATES, or anything else to INFINITY.
            while (newref != null && !isIgnoredDirectory(child, repositoryState)) {
                final boolean isLevelExpanded = statusIndex.getModified(child).isEmpty()
                        && statusIndex.getAdded(child).isEmpty()
                        && statusIndex.getRemoved(child).isEmpty();

                newref = newref.getParent();
                child = child.getParentFile();

                if (isLevelExpanded) {
                    depth = Depth.FILES;
                }
                else if (depth == Depth.EMPTY) {
                    depth = Depth.IMMEDIATES;
                }
                else {
                    depth = Depth.INFINITY;
                }
            }
        }

        // The climb went above the root, so there is nothing to scan.
        if (newref == null) {
            return null;
        }

        try {
            final ExcludeFilter filter = createExcludeFilter();

            final File file = resolveFile(workTreeRoot, newref);

            // When the start lies below an ignored directory, that directory seeds repo, so every
            // level below is handled as ignored. An admin ancestor stops the scan.
            File repo = filter.findIgnoredParent(file);
            if (repo != null) {
                if (filter.isAdmin(repo)) {
                    return null;
                }
            }
            else {
                repo = null;
            }

            // Each scan starts with fresh result and visited sets.
            return scanDirectory(file, depth, handler, statusIndex, filter, repo, new HashSet(), new HashSet(), Depth.EMPTY);
        }
        catch (IOException e) {
            throw new GitException(e);
        }
    }

    /**
     * A new filter is built per scan, rooted at the work tree. It reads info/exclude first and
     * then core.excludesfile.
     */
    private ExcludeFilter createExcludeFilter() throws IOException {
        ExcludeFilter filter = new ExcludeFilter(workTreeRoot.toFile(FileNode.ROOT));
        filter.addExcludeFile(new File(gitDirectory, "info/exclude"));
        filter.addExcludeFile(excludesFile);
        return filter;
    }

    /**
     * Reports the status of the given directory and, depending on the mode, of its files and subdirectories.
     */
    private RefMatchRule scanDirectory(final File file, Depth mode, final StatusScanListener handler, final StatusScanner status, final ExcludeFilter excludeFilter, File repo, final Set result, final Set visited, Depth depth) throws GitException {
        final FileNode currentPath = workTreeRoot.toNode(file);
        final FileNode displayedPath = status.getOrDefault(file, currentPath);
        final RefMatchRule dir = new RefMatchRule(displayedPath, mode);
        // dir is added to visited before any early return, so admin, ignored and submodule
        // directories also appear in visited.
        visited.add(dir);
        if (log.isDebugEnabled()) {
            log.warn("Descending into " + currentPath + " (depth=" + mode + ")");
        }

        // Step 1: Ignore administrative files.
        if (excludeFilter.isAdmin(file)) {
            if (log.isDebugEnabled()) {
                log.warn(" ... is admin.");
            }
            return null;
        }

        // Step 2: Collect the indexed children.
        final Set added = new HashSet();
        final Set modified = new HashSet();
        collectChildren(file, status, added, modified);

        // Step 3: Handle ignored directories.
        if ((repo != null && PathUtil.relativize(repo, file) != null)
                || excludeFilter.isIgnored(file)) {
            if (repo == null) {
                repo = file;
            }

            // With no index entries below it, the ignored subtree is reported once through repo
            // and not walked. The return value covers repo at INFINITY.
            if (added.isEmpty() && modified.isEmpty()) {
                final FileStatusEntry rwfi = computeStatus(repo, workTreeRoot, status, excludeFilter, adminDirectories);
                if (rwfi != null) {
                    handler.onDirectory(rwfi, mode);
                }

                if (log.isDebugEnabled()) {
                    log.warn(" ... is ignored.");
                }
                result.add(new RefMatchRule(displayedPath, Depth.EMPTY));
                return rwfi != null ? new RefMatchRule(workTreeRoot.toNode(repo), Depth.INFINITY) : null;
            }
            if (log.isDebugEnabled()) {
                log.warn(" ... is ignored, but has staged changes.");
            }

            // expand is false: listed children are kept only if they were already collected from
            // the index, so untracked content of an ignored directory is not added.
            collectStagedFiles(file, added, modified, repositoryState, false);
        }
        else {
            // A directory inside a submodule's work dir, but not its root, is reported through the
            // submodule and not walked.
            final File workdir = status.findWorkDir(file);
            if (workdir != null && !workdir.equals(file)) {
                log.debug(" ... is within submodule.");
                final FileStatusEntry rwfi = computeStatus(workdir, workTreeRoot, status, excludeFilter, adminDirectories);
                if (rwfi != null) {
                    handler.onDirectory(rwfi, mode);
                }
                final FileNode submodule = status.getOrDefault(workdir, workTreeRoot.toNode(workdir));
                Preconditions.checkNotNull(submodule);
                result.add(new RefMatchRule(displayedPath, Depth.EMPTY));
                return rwfi != null ? new RefMatchRule(submodule, Depth.INFINITY) : null;
            }

            // expand is true: every listed child is added, directories to modified and the rest to
            // added.
            collectStagedFiles(file, added, modified, repositoryState, true);
        }

        // The finally block keeps enterDirectory and leaveDirectory paired, including on early
        // returns and on ScanAbortException.
        excludeFilter.enterDirectory(file);
        try {
            final List addedSorted = new ArrayList(added);
            // Files are reported in sorted order. Subdirectories come from a HashSet and have no
            // fixed order.
            Collections.sort(addedSorted);

            // Step 4: Report the directory itself.
            final FileStatusEntry rwfi_ = computeStatus(file, workTreeRoot, status, excludeFilter, adminDirectories);
            if (log.isDebugEnabled()) {
                log.warn(" File status for " + displayedPath + " is " + rwfi_);
            }
            // A null status means this directory has nothing to report, and its children are
            // skipped.
            if (rwfi_ == null) {
                return null;
            }

            handler.onDirectory(rwfi_, mode);
            final StatusCode code = rwfi_.getStatusCode();

            // Ignored directories, nested repositories and submodules are not expanded.
            if (code == StatusCode.IGNORED || code == StatusCode.NESTED_REPOSITORY || StatusCode.isSubmodule(code)) {
                return dir;
            }

            // Step 5: Report the files.
            if (Depth.isAtLeast(mode, Depth.FILES)) {
                for (Iterator child_iter = addedSorted.iterator(); child_iter.hasNext(); ) {
                    final File child = (File) child_iter.next();
                    final FileStatus rwfi = computeChildStatus(child, file, workTreeRoot, status, excludeFilter, repositoryState);
                    if (log.isDebugEnabled()) {
                        log.warn(" File status for " + child + " is " + rwfi);
                    }
                    if (rwfi == null) {
                        continue;
                    }

                    handler.onFile(rwfi);
                }
            }

            updateDescendants(dir, modified, workTreeRoot, visited);

            // Step 6: Expand subdirectories.
            final RefMatchRule dir_2 = new RefMatchRule(dir.getRef(), Depth.FILES);
            result.add(dir_2);

            // Cancellation is checked once per directory, after its files. The exception carries
            // the partial result and visited sets.
            if (handler.isCancelled()) {
                throw new ScanAbortException(result, visited);
            }

            final Set dirs = new HashSet();
            if (Depth.isAtLeast(mode, Depth.IMMEDIATES)) {
                for (Iterator child_iter = modified.iterator(); child_iter.hasNext(); ) {
                    final File child = (File) child_iter.next();
                    // Children of an INFINITY scan are scanned at INFINITY. Otherwise a child is
                    // scanned at EMPTY, which means only the child itself.
                    final Depth incomingMode = mode == Depth.INFINITY ? Depth.INFINITY : Depth.EMPTY;
                    final Depth incomingDepth = mode == Depth.EMPTY ? Depth.IMMEDIATES : Depth.INFINITY;
                    final RefMatchRule rwd = scanDirectory(new File(file, child.getName()), incomingMode, handler, status, excludeFilter, repo, result, visited, incomingDepth);
                    dirs.add(rwd);
                }
            }

            result.remove(dir_2);
            // An INFINITY rule for dir already covers the subtree, so the children's rules are
            // dropped from result.
            if (dir.getMode() == Depth.INFINITY) {
                result.removeAll(dirs);
            }

            result.add(dir);
        }
        finally {
            excludeFilter.leaveDirectory(file);
        }
        return dir;
    }

    /**
     * Updates the set of visited directories.
     *
     * @param dir      The current directory and its mode.
     * @param modified The subdirectories of the current directory.
     * @param visited  The visited directories.
     */
    private static void updateDescendants(final RefMatchRule dir, final Set modified, final WorkTreeRoot workTreeRoot, final Set visited) {
        final Depth mode = dir.getMode();

        // Iterates over a copy because visited is changed inside the loop. A rule with the same
        // ref must have the same mode.
        for (Iterator vm_iter = new HashSet(visited).iterator(); vm_iter.hasNext(); ) {
            final RefMatchRule vm = (RefMatchRule) vm_iter.next();
            if (vm.getRef().equals(dir.getRef())) {
                Preconditions.checkState(vm.getMode() == mode);
                visited.remove(dir);
                break;
            }
        }

        // Below IMMEDIATES nothing is added. IMMEDIATES marks subdirectories at EMPTY and INFINITY
        // marks them at INFINITY.
        if (!Depth.isAtLeast(mode, Depth.IMMEDIATES)) {
            return;
        }

        for (Iterator child_iter = modified.iterator(); child_iter.hasNext(); ) {
            final File child = (File) child_iter.next();
            final FileNode path = workTreeRoot.toNode(child);
            if (mode == Depth.IMMEDIATES) {
                visited.add(new RefMatchRule(path, Depth.EMPTY));
            }
            else {
                Preconditions.checkState(mode == Depth.INFINITY);
                visited.add(new RefMatchRule(path, Depth.INFINITY));
            }
        }
    }

    /**
     * Does nothing unless parent is a non-symlink directory. Listed directories go to flatresult
     * and other entries to result. Removing and then re-adding stores the listed File instance in
     * place of an equal one already present.
     */
    private static void collectStagedFiles(final File parent, final Set result, final Set flatresult, final FileFilter2 gitLevelToFilter, final boolean expand) {
        final boolean parentIgnored = isIgnoredDirectory(parent, gitLevelToFilter);
        if (!parentIgnored) {
            return;
        }

        final List children = FileSystemUtil.listChildren(parent);
        for (Iterator child_iter = children.iterator(); child_iter.hasNext(); ) {
            final File child = (File) child_iter.next();
            final boolean ignored = isIgnoredDirectory(child, gitLevelToFilter);
            if (ignored) {
                if (!flatresult.remove(child) && !expand) {
                    continue;
                }
                flatresult.add(child);
            }
            else {
                if (!result.remove(child) && !expand) {
                    continue;
                }
                result.add(child);
            }
        }
    }

    /**
     * Collects the indexed children of a directory.
     *
     * @param level      The current directory containing the children.
     * @param status     The indexed path-scan results.
     * @param result     Receives the added children.
     * @param flatresult Receives the modified and removed children.
     */
    private static void collectChildren(final File level, final StatusScanner status, final Set result, final Set flatresult) {
        result.addAll(status.getAdded(level));
        flatresult.addAll(status.getModified(level));
        flatresult.addAll(status.getRemoved(level));
    }

    /**
     * Submodule roots, where the file equals its own work dir, get a SUBMODULE_* code. Null is
     * returned only for a non-directory without index changes.
     */
    private static FileStatusEntry computeStatus(final File file, final WorkTreeRoot workTreeRoot, final StatusScanner status, final ExcludeFilter excludeFilter, final Set adminDirectories) {
        final FileNode path = workTreeRoot.toNode(file);
        final boolean isDir = file.isDirectory();

        final StatusCode type;
        if (ObjectUtil.equal(status.findWorkDir(file), file)) {
            final ContentState state = status.getContentState(file);
            final EntryType stage = status.getStatus(file);
            if (stage == EntryType.REMOVED) {
                type = StatusCode.SUBMODULE_REMOVED;
            }
            else if (!isDir) {
                type = StatusCode.SUBMODULE_OBSTRUCTED;
            }
            else {
                // With no git dir, a registered path means the submodule is not checked out, and
                // any other path means it is unregistered.
                final File child_repo = RepositoryHandle.resolveGitDir(file);
                if (!child_repo.isDirectory()) {
                    if (!adminDirectories.contains(path)) {
                        type = StatusCode.SUBMODULE_UNREGISTERED;
                    }
                    else {
                        type = StatusCode.SUBMODULE_NOT_CHECKED_OUT;
                    }
                }
                else if (state != ContentState.UNMODIFIED) {
                    if (stage != EntryType.UNCHANGED) {
                        type = StatusCode.SUBMODULE_MODIFIED_STAGED;
                    }
                    else {
                        type = StatusCode.SUBMODULE_MODIFIED;
                    }
                }
                else if (stage != EntryType.UNCHANGED) {
                    type = StatusCode.SUBMODULE_STAGED;
                }
                else {
                    type = StatusCode.SUBMODULE_UNCHANGED;
                }
            }
        }
        else {
            if (!isDir) {
                if (status.getAdded(file).isEmpty() && status.getModified(file).isEmpty()) {
                    type = null;
                }
                else {
                    type = StatusCode.OBSTRUCTED;
                }
            }
            else {
                // The root, and any directory with index entries below it, is VERSIONED regardless
                // of exclude rules. The ignore check comes before the repository check, so an
                // ignored nested repository reads as IGNORED.
                if (path.isRoot() || !status.getAdded(file).isEmpty() || !status.getModified(file).isEmpty()) {
                    type = StatusCode.VERSIONED;
                }
                else {
                    if (excludeFilter.isIgnored(file)) {
                        type = StatusCode.IGNORED;
                    }
                    else if (isRepository(file)) {
                        type = StatusCode.NESTED_REPOSITORY;
                    }
                    else {
                        type = StatusCode.UNVERSIONED;
                    }
                }
            }
        }
        return type != null ? new FileStatusEntry(file, status.getOrDefault(file, path), path, type) : null;
    }

    private static FileStatus computeChildStatus(final File file, final File level, WorkTreeRoot workTreeRoot, final StatusScanner status, final ExcludeFilter excludeFilter, final FileFilter2 gitLevelToFilter) {
        final GitIndex.Entry entry = status.getIndexEntry(file);
        final TreeEntry tree = status.getTreeEntry(file);

        File file_fixed = file;
        // When the parent's spelling differs from level, the File is rebuilt under level. The
        // check requires the result to stay equal, for example when it differs only in case on
        // Windows, where File.equals ignores case.
        if (!file_fixed.getParent().equals(level.getPath())) {
            final File file_old = file_fixed;
            file_fixed = new File(level, file.getName());
            Preconditions.checkState(file_fixed.equals(file_old));
        }

        final FileNode path = workTreeRoot.toNode(file_fixed);
        final FileNode displayedPath = status.getOrDefault(file_fixed, path);
        final boolean copy = status.isAdded(file_fixed);

        // Without an index or tree entry, a path missing on disk yields null, and an existing one
        // is IGNORED or UNVERSIONED with no tree status.
        if (entry == null && tree == null) {
            if (!FileSystemUtil.exists(file_fixed, gitLevelToFilter)) {
                return null;
            }
            final StatusType state_type;
            if (excludeFilter.isIgnored(file_fixed)) {
                state_type = StatusType.IGNORED;
            }
            else {
                state_type = StatusType.UNVERSIONED;
            }
            return new FileStatus(file_fixed, displayedPath, path, copy, null,
                    new StatusFlags(state_type, false));
        }

        // The tree entry takes precedence over the index entry for both the mode and the object
        // id.
        final FileMode mode = tree != null ? tree.getMode() : FileMode.fromBits(entry.getModeBits());
        final ObjectId commit = tree != null ? tree.getId() : entry.getObjectId();
        final EntryType staging = status.getStatus(file_fixed);
        Preconditions.checkNotNull(staging);
        final TreeStatus staging_status = new TreeStatus(staging, commit, mode, status.getConflictStage(file_fixed));

        final StatusType state_type;
        final boolean content_modified;

        // A path that is absent, or present as a non-symlink directory, reads as REMOVED when the
        // removal is staged and as MISSING otherwise.
        if (!FileSystemUtil.exists(file_fixed, gitLevelToFilter) || isIgnoredDirectory(file_fixed, gitLevelToFilter)) {
            if (staging == EntryType.REMOVED) {
                state_type = StatusType.REMOVED;
            }
            else {
                state_type = StatusType.MISSING;
            }
            content_modified = false;
        }
        else if (staging == EntryType.REMOVED) {
            state_type = StatusType.UNVERSIONED;
            content_modified = false;
        }
        else {
            final ContentState state = status.getContentState(file_fixed);
            if (state == ContentState.LINE_ENDINGS_ONLY || state == ContentState.MODIFIED) {
                state_type = StatusType.CHANGED;
                content_modified = state == ContentState.MODIFIED;
            }
            else if (state == ContentState.LINE_ENDINGS_ONLY_MATCHES_HEAD || state == ContentState.MATCHES_HEAD) {
                state_type = StatusType.ADDED;
                content_modified = state == ContentState.MATCHES_HEAD;
            }
            else {
                Preconditions.checkState(state == ContentState.UNMODIFIED);
                if (staging == EntryType.UNCHANGED) {
                    state_type = StatusType.UNCHANGED;
                }
                else {
                    state_type = StatusType.STAGED;
                }
                content_modified = false;
            }
        }

        return new FileStatus(file_fixed, displayedPath, path, copy, staging_status,
                new StatusFlags(state_type, content_modified));
    }

    private static boolean isIgnoredDirectory(final File file, FileFilter2 filter) {
        return file.isDirectory() && FileSystemUtil.getKind(file, filter) != FileKind.SYMLINK;
    }

    /**
     * Resolves every ancestor recursively and returns the matching instance from the parent's
     * listFiles, so it carries the on-disk spelling. Falls back to the constructed File when the
     * parent cannot be listed or nothing matches.
     */
    private static File resolveFile(WorkTreeRoot workTreeRoot, final FileNode path) {
        final File file = workTreeRoot.toFile(path);

        final File parent = file.getParentFile();
        final FileNode parent_path = path.getParent();
        if (parent == null || parent_path == null) {
            return (file);
        }

        final File[] children = resolveFile(workTreeRoot, parent_path).listFiles();

        if (children == null) {
            return (file);
        }
        else {
            for (int ii = 0; ii < children.length; ii++) {
                final File child = children[ii];
                if (child.equals(file)) {
                    return (child);
                }
            }
            return (file);
        }
    }

    /**
     * True only when a git dir exists and resolving HEAD throws no IOException. The repository is
     * closed in either case.
     */
    private static boolean isRepository(File file) {
        final File repodir = RepositoryHandle.resolveGitDir(file);
        if (!repodir.isDirectory()) {
            return false;
        }

        try {
            final Repository repo = new Repository(repodir);
            try {
                repo.resolve("HEAD");
                return true;
            }
            finally {
                repo.close();
            }
        }
        catch (IOException e) {
            return false;
        }
    }
}
