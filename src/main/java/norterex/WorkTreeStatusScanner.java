/*
 * Walks a work tree from a requested path and reports directory and file statuses. The statuses
 * come from the StatusScanner results and from exclude rules read from info/exclude and
 * core.excludesfile. scan first climbs from a path that is not a real directory to the nearest one
 * that is. scanDirectory then recurses downward and returns ScanPath rules that record how deep
 * each path was covered. Ignored directories, submodules and nested repositories are reported but
 * not expanded. Cancellation throws ScanAbortException carrying the rules and visited paths
 * gathered so far.
 */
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
    private static final Logger log = LogFactory.getLogger("norterex.core.statusscanner");

    private final StatusScanner statusIndex;
    private final FileSystemAccess fileFilter;
    private final File gitDirectory;
    private final File excludesFile;
    /**
     * Paths of the submodules listed in the submodule configuration; computeStatus uses it to tell
     * an unregistered submodule from one that is not checked out.
     */
    private final Set submodulePaths;
    private final WorkTreeRoot workTreeRoot;

    /**
     * Rejects a handle without an object database before the constructor does any scanning.
     */
    public static WorkTreeStatusScanner create(ScanRequest request) throws GitException {
        final RepositoryHandle handle = request.getRepositoryHandle();
        if (!handle.hasObjectDatabase()) {
            throw new GitException("Repository " + handle.getDirectory() + " is not valid.");
        }

        return new WorkTreeStatusScanner(request);
    }

    private WorkTreeStatusScanner(ScanRequest request) throws GitException {
        final RepositoryHandle handle = request.getRepositoryHandle();
        Preconditions.checkNotNull(handle);

        fileFilter = Preconditions.checkNotNull(request.getFileFilter());
        workTreeRoot = new WorkTreeRoot(handle.getRepository().getWorkDir());

        gitDirectory = handle.getDirectory();
        submodulePaths = new HashSet();
        for (Iterator it = SubmoduleConfig.load(handle).getSubmodules().iterator(); it.hasNext(); ) {
            final SubmoduleEntry submodule = (SubmoduleEntry) it.next();
            submodulePaths.add(submodule.getPath());
        }

        try {
            // The whole comparison from FileNode.ROOT runs here once; an IOException becomes
            // GitException, so construction fails.
            statusIndex = StatusScanner.scan(FileNode.ROOT, handle.getRepository(), fileFilter, new WorkTreeOpener(), request.getOptions(), request.getCallback());
        }
        catch (IOException e) {
            throw new GitException(e);
        }

        // An IOException while reading core.excludesfile is only logged and leaves excludesFile
        // null, so construction still succeeds.
        File excludesFile = null;
        try {
            excludesFile = request.getOptions().getFile("core", null, "excludesfile", handle.getRepository().getWorkDir());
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
     * Looks up the work dir containing path and returns null when there is none, else that work
     * dir's displayed path, falling back to path itself.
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

    public ScanPath scan(FileNode path, Depth depth, final StatusScanListener handler) throws GitException {
        if (log.isDebugEnabled()) {
            log.warn("Starting scanning for " + path + " (depth=" + depth + ")");
        }
        Preconditions.checkNotNull(path);
        Preconditions.checkNotNull(depth);
        Preconditions.checkNotNull(handler);

        File rootFile = workTreeRoot.toFile(path);
        // A plain file is scanned as its parent directory at FILES depth, which reports the file
        // together with its siblings.
        if (rootFile.isFile()) {
            path = path.getParent();
            depth = Depth.FILES;
        }
        else {
            File child = rootFile;

            // Climbs while child fails isRealDirectory, which is true only for an existing
            // non-symlink directory. Each level resets depth to FILES when it has no index
            // changes. Otherwise it widens EMPTY to IMMEDIATES, or anything else to INFINITY.
            while (path != null && !isRealDirectory(child, fileFilter)) {
                final boolean noIndexedChildren = statusIndex.getDirectories(child).isEmpty()
                        && statusIndex.getFiles(child).isEmpty()
                        && statusIndex.getSubmodules(child).isEmpty();

                path = path.getParent();
                child = child.getParentFile();

                // Example: a deleted directory a/b with index entries, requested at EMPTY, climbs
                // to an existing a at IMMEDIATES, so a's children, b among them, are reported.
                if (noIndexedChildren) {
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

        // A null path, from the climb or from the parent of a file, means there is nothing to
        // scan.
        if (path == null) {
            return null;
        }

        try {
            final ExcludeFilter filter = createExcludeFilter();

            // Where the parent's listing has an equal entry, the listed File instance is used in
            // place of the one built from the path.
            final File file = resolveFile(workTreeRoot, path);

            // An ignored ancestor that is an admin directory stops the scan; otherwise it is
            // passed down so everything under it is handled as ignored.
            File repo = filter.findIgnoredParent(file);
            if (repo != null) {
                if (filter.isAdmin(repo)) {
                    return null;
                }
            }
            else {
                repo = null;
            }

            // result and visited start empty and are shared by the whole recursion.
            return scanDirectory(file, depth, handler, statusIndex, filter, repo, new HashSet(), new HashSet(), Depth.EMPTY);
        }
        catch (IOException e) {
            throw new GitException(e);
        }
    }

    /**
     * Rooted at the work tree root, with rules from info/exclude under the Git directory and from
     * the configured excludes file.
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
    private ScanPath scanDirectory(final File file, Depth mode, final StatusScanListener handler, final StatusScanner status, final ExcludeFilter excludeFilter, File repo, final Set result, final Set visited, Depth depth) throws GitException {
        // dir carries the path the status index displays for this file and is recorded in visited
        // at once, before the admin and ignore checks.
        final FileNode currentPath = workTreeRoot.toNode(file);
        final FileNode displayedPath = status.getOrDefault(file, currentPath);
        final ScanPath dir = new ScanPath(displayedPath, mode);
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
        final Set files = new HashSet();
        final Set directories = new HashSet();
        // Index children come first; collectStagedFiles later merges in what is on disk.
        collectChildren(file, status, files, directories);

        // Step 3: Handle ignored directories.
        if ((repo != null && PathUtil.relativize(repo, file) != null)
                || excludeFilter.isIgnored(file)) {
            // The first ignored directory becomes the ancestor handed to its subdirectories.
            if (repo == null) {
                repo = file;
            }

            // An ignored directory without index children is reported once and cut off. result
            // gets an EMPTY rule for it, and the returned INFINITY rule names the ignored
            // ancestor, or null when no status applies.
            if (files.isEmpty() && directories.isEmpty()) {
                final FileStatusEntry ignoredEntry = computeStatus(repo, workTreeRoot, status, excludeFilter, submodulePaths);
                if (ignoredEntry != null) {
                    handler.onDirectory(ignoredEntry, mode);
                }

                if (log.isDebugEnabled()) {
                    log.warn(" ... is ignored.");
                }
                result.add(new ScanPath(displayedPath, Depth.EMPTY));
                return ignoredEntry != null ? new ScanPath(workTreeRoot.toNode(repo), Depth.INFINITY) : null;
            }
            if (log.isDebugEnabled()) {
                log.warn(" ... is ignored, but has staged changes.");
            }

            // With expand false, only disk entries that are already index children are kept, so an
            // ignored directory expands only into what the index holds.
            collectStagedFiles(file, files, directories, fileFilter, false);
        }
        else {
            // A directory inside a submodule's work dir, other than the work dir itself, is
            // reported as that submodule and is not descended into.
            final File workdir = status.findWorkDir(file);
            if (workdir != null && !workdir.equals(file)) {
                log.debug(" ... is within submodule.");
                final FileStatusEntry submoduleEntry = computeStatus(workdir, workTreeRoot, status, excludeFilter, submodulePaths);
                if (submoduleEntry != null) {
                    handler.onDirectory(submoduleEntry, mode);
                }
                final FileNode submodule = status.getOrDefault(workdir, workTreeRoot.toNode(workdir));
                Preconditions.checkNotNull(submodule);
                result.add(new ScanPath(displayedPath, Depth.EMPTY));
                return submoduleEntry != null ? new ScanPath(submodule, Depth.INFINITY) : null;
            }

            // expand is true: every listed child is added, directories to directories and the rest to
            // files.
            collectStagedFiles(file, files, directories, fileFilter, true);
        }

        // try/finally pairs enterDirectory with leaveDirectory, so the filter leaves this
        // directory even when ScanAbortException or GitException propagates from the recursion.
        excludeFilter.enterDirectory(file);
        try {
            final List sortedFiles = new ArrayList(files);
            // Files are reported in sorted path order; subdirectories follow HashSet order.
            Collections.sort(sortedFiles);

            // Step 4: Report the directory itself.
            final FileStatusEntry entry = computeStatus(file, workTreeRoot, status, excludeFilter, submodulePaths);
            if (log.isDebugEnabled()) {
                log.warn(" File status for " + displayedPath + " is " + entry);
            }
            // A null status, as for a non-directory with no index children, ends the scan of this
            // path.
            if (entry == null) {
                return null;
            }

            handler.onDirectory(entry, mode);
            final StatusCode code = entry.getStatusCode();

            // Ignored directories, nested repositories and submodules are not expanded.
            if (code == StatusCode.IGNORED || code == StatusCode.NESTED_REPOSITORY || StatusCode.isSubmodule(code)) {
                return dir;
            }

            // Step 5: Report the files.
            if (Depth.isAtLeast(mode, Depth.FILES)) {
                for (Iterator it = sortedFiles.iterator(); it.hasNext(); ) {
                    final File child = (File) it.next();
                    final FileStatus fileStatus = computeChildStatus(child, file, workTreeRoot, status, excludeFilter, fileFilter);
                    if (log.isDebugEnabled()) {
                        log.warn(" File status for " + child + " is " + fileStatus);
                    }
                    // A file that is neither indexed nor in the tree and does not exist on disk
                    // yields null and is skipped.
                    if (fileStatus == null) {
                        continue;
                    }

                    handler.onFile(fileStatus);
                }
            }

            updateDescendants(dir, directories, workTreeRoot, visited);

            // Step 6: Expand subdirectories.
            final ScanPath filesRule = new ScanPath(dir.getPath(), Depth.FILES);
            // The FILES rule stands in result while cancellation is checked, so an abort here
            // reports this directory as covered to FILES. After the children are scanned, it is
            // swapped for dir.
            result.add(filesRule);

            if (handler.isCancelled()) {
                throw new ScanAbortException(result, visited);
            }

            final Set dirs = new HashSet();
            if (Depth.isAtLeast(mode, Depth.IMMEDIATES)) {
                for (Iterator it = directories.iterator(); it.hasNext(); ) {
                    final File child = (File) it.next();
                    // Example: from INFINITY each child is scanned at INFINITY; from IMMEDIATES
                    // each child gets EMPTY and reports only itself.
                    final Depth incomingMode = mode == Depth.INFINITY ? Depth.INFINITY : Depth.EMPTY;
                    final Depth incomingDepth = mode == Depth.EMPTY ? Depth.IMMEDIATES : Depth.INFINITY;
                    final ScanPath childRule = scanDirectory(new File(file, child.getName()), incomingMode, handler, status, excludeFilter, repo, result, visited, incomingDepth);
                    dirs.add(childRule);
                }
            }

            // When dir covers everything below it, the child rules are redundant and are removed,
            // leaving one rule for the subtree.
            result.remove(filesRule);
            if (dir.getDepth() == Depth.INFINITY) {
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
     * @param directories The subdirectories of the current directory.
     * @param visited  The visited directories.
     */
    private static void updateDescendants(final ScanPath dir, final Set directories, final WorkTreeRoot workTreeRoot, final Set visited) {
        // Replaces dir in visited with its subdirectories: EMPTY entries under IMMEDIATES,
        // INFINITY entries under INFINITY, and none below IMMEDIATES.
        final Depth mode = dir.getDepth();

        // Iterates over a copy so visited can be changed. Only the first entry with dir's path is
        // examined, and it must have dir's depth.
        for (Iterator it = new HashSet(visited).iterator(); it.hasNext(); ) {
            final ScanPath rule = (ScanPath) it.next();
            if (rule.getPath().equals(dir.getPath())) {
                Preconditions.checkState(rule.getDepth() == mode);
                visited.remove(dir);
                break;
            }
        }

        if (!Depth.isAtLeast(mode, Depth.IMMEDIATES)) {
            return;
        }

        for (Iterator it = directories.iterator(); it.hasNext(); ) {
            final File child = (File) it.next();
            final FileNode path = workTreeRoot.toNode(child);
            if (mode == Depth.IMMEDIATES) {
                visited.add(new ScanPath(path, Depth.EMPTY));
            }
            else {
                Preconditions.checkState(mode == Depth.INFINITY);
                visited.add(new ScanPath(path, Depth.INFINITY));
            }
        }
    }

    /**
     * Does nothing unless parent is a non-symlink directory. Listed directories go to directories
     * and other entries to files. Removing and then re-adding stores the listed File instance in
     * place of an equal one already present.
     */
    private static void collectStagedFiles(final File parent, final Set files, final Set directories, final FileSystemAccess fileFilter, final boolean expand) {
        if (!isRealDirectory(parent, fileFilter)) {
            return;
        }

        final List children = FileSystemUtil.listChildren(parent);
        for (Iterator it = children.iterator(); it.hasNext(); ) {
            final File child = (File) it.next();
            if (isRealDirectory(child, fileFilter)) {
                // Example: with expand false and an index child x, an x on disk is kept, but a y
                // found only on disk is skipped.
                if (!directories.remove(child) && !expand) {
                    continue;
                }
                directories.add(child);
            }
            else {
                if (!files.remove(child) && !expand) {
                    continue;
                }
                files.add(child);
            }
        }
    }

    /**
     * Collects the indexed children of a directory.
     *
     * @param level      The current directory containing the children.
     * @param status     The indexed path-scan results.
     * @param files       Receives the file children.
     * @param directories Receives the directory and submodule children.
     */
    private static void collectChildren(final File level, final StatusScanner status, final Set files, final Set directories) {
        files.addAll(status.getFiles(level));
        directories.addAll(status.getDirectories(level));
        directories.addAll(status.getSubmodules(level));
    }

    /**
     * Picks one StatusCode for a path and returns null only for a non-directory with no index
     * children.
     */
    private static FileStatusEntry computeStatus(final File file, final WorkTreeRoot workTreeRoot, final StatusScanner status, final ExcludeFilter excludeFilter, final Set submodulePaths) {
        final FileNode path = workTreeRoot.toNode(file);
        final boolean isDir = file.isDirectory();

        final StatusCode type;
        // The submodule branch applies when file is itself a work dir known to the index.
        if (ObjectUtil.equal(status.findWorkDir(file), file)) {
            final ContentState state = status.getContentState(file);
            final EntryType stage = status.getStatus(file);
            // Checks run in this order: removed from the index, then blocked by a non-directory,
            // then no Git dir (unregistered or not checked out, by submodulePaths), then content
            // and stage.
            if (stage == EntryType.REMOVED) {
                type = StatusCode.SUBMODULE_REMOVED;
            }
            else if (!isDir) {
                type = StatusCode.SUBMODULE_OBSTRUCTED;
            }
            else {
                final File gitDir = RepositoryHandle.resolveGitDir(file);
                if (!gitDir.isDirectory()) {
                    if (!submodulePaths.contains(path)) {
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
                // A non-directory where the index holds children is OBSTRUCTED.
                if (status.getFiles(file).isEmpty() && status.getDirectories(file).isEmpty()) {
                    type = null;
                }
                else {
                    type = StatusCode.OBSTRUCTED;
                }
            }
            else {
                // The root is always VERSIONED, even with no index children.
                if (path.isRoot() || !status.getFiles(file).isEmpty() || !status.getDirectories(file).isEmpty()) {
                    type = StatusCode.VERSIONED;
                }
                else {
                    // The ignore check comes before the repository check, so an ignored nested
                    // repository reports IGNORED.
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

    private static FileStatus computeChildStatus(final File file, final File level, WorkTreeRoot workTreeRoot, final StatusScanner status, final ExcludeFilter excludeFilter, final FileSystemAccess fileFilter) {
        final GitIndex.Entry entry = status.getIndexEntry(file);
        final TreeEntry tree = status.getTreeEntry(file);

        File fixedFile = file;
        // Rebuilds the File from level so its parent string matches level exactly; the check
        // requires the rebuilt file to equal the original.
        if (!fixedFile.getParent().equals(level.getPath())) {
            final File oldFile = fixedFile;
            fixedFile = new File(level, file.getName());
            Preconditions.checkState(fixedFile.equals(oldFile));
        }

        final FileNode path = workTreeRoot.toNode(fixedFile);
        final FileNode displayedPath = status.getOrDefault(fixedFile, path);
        final boolean copy = status.isStaged(fixedFile);

        // Neither indexed nor in the tree: an absent file yields null, and a present one is
        // IGNORED or UNVERSIONED with no tree status.
        if (entry == null && tree == null) {
            if (!FileSystemUtil.exists(fixedFile, fileFilter)) {
                return null;
            }
            final StatusType statusType;
            if (excludeFilter.isIgnored(fixedFile)) {
                statusType = StatusType.IGNORED;
            }
            else {
                statusType = StatusType.UNVERSIONED;
            }
            return new FileStatus(fixedFile, displayedPath, path, copy, null,
                    new StatusFlags(statusType, false));
        }

        // Mode and object id come from the tree entry when there is one, else from the index
        // entry.
        final FileMode mode = tree != null ? tree.getMode() : FileMode.fromBits(entry.getModeBits());
        final ObjectId commit = tree != null ? tree.getId() : entry.getObjectId();
        final EntryType staging = status.getStatus(fixedFile);
        Preconditions.checkNotNull(staging);
        final TreeStatus treeStatus = new TreeStatus(staging, commit, mode, status.getConflictStage(fixedFile));

        final StatusType statusType;
        final boolean contentModified;

        // An indexed file that is missing or replaced by a directory counts as MISSING unless its
        // removal is staged.
        if (!FileSystemUtil.exists(fixedFile, fileFilter) || isRealDirectory(fixedFile, fileFilter)) {
            if (staging == EntryType.REMOVED) {
                statusType = StatusType.REMOVED;
            }
            else {
                statusType = StatusType.MISSING;
            }
            contentModified = false;
        }
        else if (staging == EntryType.REMOVED) {
            statusType = StatusType.UNVERSIONED;
            contentModified = false;
        }
        else {
            final ContentState state = status.getContentState(fixedFile);
            // LINE_ENDINGS_ONLY gives CHANGED without contentModified, and MODIFIED gives CHANGED
            // with it.
            if (state == ContentState.LINE_ENDINGS_ONLY || state == ContentState.MODIFIED) {
                statusType = StatusType.CHANGED;
                contentModified = state == ContentState.MODIFIED;
            }
            else if (state == ContentState.LINE_ENDINGS_ONLY_MATCHES_HEAD || state == ContentState.MATCHES_HEAD) {
                // Both MATCHES_HEAD states are reported as ADDED, with contentModified true only
                // for MATCHES_HEAD; any other state must be UNMODIFIED.
                statusType = StatusType.ADDED;
                contentModified = state == ContentState.MATCHES_HEAD;
            }
            else {
                Preconditions.checkState(state == ContentState.UNMODIFIED);
                if (staging == EntryType.UNCHANGED) {
                    statusType = StatusType.UNCHANGED;
                }
                else {
                    statusType = StatusType.STAGED;
                }
                contentModified = false;
            }
        }

        return new FileStatus(fixedFile, displayedPath, path, copy, treeStatus,
                new StatusFlags(statusType, contentModified));
    }

    /**
     * A symlink to a directory is not a real directory, so such links are neither climbed through
     * nor listed as subdirectories here.
     */
    private static boolean isRealDirectory(final File file, FileSystemAccess filter) {
        return file.isDirectory() && FileSystemUtil.getKind(file, filter) != FileKind.SYMLINK;
    }

    /**
     * Recurses to the parent first, then picks the child equal to file from the parent's listing.
     * The constructed file is returned when there is no parent, the parent cannot be listed, or
     * nothing in the listing is equal.
     */
    private static File resolveFile(WorkTreeRoot workTreeRoot, final FileNode path) {
        final File file = workTreeRoot.toFile(path);

        final File parent = file.getParentFile();
        final FileNode parentPath = path.getParent();
        if (parent == null || parentPath == null) {
            return (file);
        }

        final File[] children = resolveFile(workTreeRoot, parentPath).listFiles();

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
     * Counts as a repository only when its Git dir exists and opening it and resolving HEAD raise
     * no IOException; the repository is closed either way.
     */
    private static boolean isRepository(File file) {
        final File gitDir = RepositoryHandle.resolveGitDir(file);
        if (!gitDir.isDirectory()) {
            return false;
        }

        try {
            final Repository repo = new Repository(gitDir);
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
