/*
 * Brings a DirectoryNode tree up to date after files change. create chooses one of two modes.
 * Without status scanning, scan only prunes nodes whose paths the ScanContext did not collect and
 * recomputes the reach values. With a WorkTreeStatusScanner, scan expands the queued modified
 * paths with their parent directories and scans them one by one through a ModelUpdater, pruning
 * and recomputing after each finished path. Changed nodes are swapped in through the NodeReplacer
 * and recorded on the ChangeSink. A cancelled scan puts its unfinished paths back into the
 * PathQueue.
 */
package norterex;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Brings the directory node tree up to date by scanning the modified paths.
 */
class UpdateScanner {

    private static final Logger log = LogFactory.getLogger("norterex.model.update");

    private final WorkTreeStatusScanner fileScanner;
    /**
     * When true, clean directories are not pruned further, and paths inside a nested repository
     * are requeued under that repository's directory node.
     */
    private final boolean includeAll;


    /**
     * With status disabled no WorkTreeStatusScanner is created, and scan then only prunes and recomputes
     * the existing tree.
     */
    public static UpdateScanner create(boolean includeAll, ScanRequest request) throws GitException {
        if (!request.getOptions().isStatusEnabled()) {
            return new UpdateScanner(null, includeAll);
        }
        WorkTreeStatusScanner fileScanner = request.getOptions().isStatusEnabled() ? WorkTreeStatusScanner.create(request) : null;
        return new UpdateScanner(fileScanner, includeAll);
    }

    private UpdateScanner(WorkTreeStatusScanner fileScanner, boolean includeAll) {
        this.fileScanner = fileScanner;
        this.includeAll = includeAll;
    }


    /**
     * Scans the given paths.
     */
    public synchronized DirectoryNode scan(PathQueue modifiedPaths, ChangeSink changeSink, NodeReplacer replacer,
                                           ProgressMonitor monitor, Cancellable taskHandle) throws GitException {
        // Both the replacer and its current tree are required; the ScanContext built from it
        // supplies the root node and the directory and file path sets that pruning keeps.
        Preconditions.checkNotNull(replacer);
        Preconditions.checkNotNull(replacer.getCurrent());

        ScanContext context = new ScanContext(replacer);

        // With no status scanner, the whole tree is pruned recursively against the context's path
        // sets and the reach values are recomputed; the root is then recorded and flushed.
        if (fileScanner == null) {
            pruneChildren(context.getRoot(), Depth.RECURSIVE, changeSink, context.getDirectoryPaths(), context.getFilePaths(), includeAll);
            updateTree(context.getRoot(), changeSink, context.getDirectoryPaths(), context.getReplacer());
            changeSink.record(context.getRoot());
            changeSink.flush();
            return context.getRoot();
        }

        try {
            // The scanner's root must be the same directory as the current tree's repository,
            // compared in canonical form; an IOException from that check is rethrown as
            // GitException.
            Preconditions.checkArgument(fileScanner.getFile(FileNode.ROOT).getCanonicalFile().equals(
                    replacer.getCurrent().getRepository(false).getDirectory().getCanonicalFile()));
        } catch (IOException e) {
            throw new GitException(e);
        }

        context.prepare();

        // paths holds the queued entries, and expanded adds their parents inside the root as
        // CHILDREN-depth scans, so directory entries are refreshed as well.
        List paths = modifiedPaths.getPaths(context.getRootFile(), true);
        List expanded = expandPaths(paths, context.getRootFile());

        int completed = 0;

        // Removing each selection from paths too leaves paths holding only the queued entries not
        // yet taken, which is what a cancel puts back; wasRemoved tells whether the selection was
        // one of them.
        while (expanded.size() > 0) {
            ScanPath selection = (ScanPath) expanded.remove(0);
            boolean wasRemoved = paths.remove(selection);

            // A path inside a nested repository is not scanned here; with includeAll it is queued
            // under that repository's directory node instead.
            FileNode subject = fileScanner.getParentRepository(selection.getPath());
            if (subject != null) {
                DirectoryNode directory = context.getNode(subject);
                Preconditions.checkNotNull(directory);
                if (includeAll) {
                    modifiedPaths.put(directory.getPath(), selection);
                }
                continue;
            }

            // completed++ yields the old value before the divisor reads the new one. With 4 paths
            // and none skipped, the reports are 0/(1+3)=0, then 1/(2+2)=0.25, 2/(3+1)=0.5 and
            // 3/(4+0)=0.75.
            monitor.setProgress((double) completed++ / (completed + expanded.size()));

            try {
                // A fresh ModelUpdater for each path, told through wasRemoved whether the path
                // came from the original queue.
                ModelUpdater updater = new ModelUpdater(context, changeSink, modifiedPaths, taskHandle, includeAll, wasRemoved);
                FileNode file = selection.getPath().resolve(context.getRootFile());
                if (log.isDebugEnabled()) {
                    log.warn("Scanning " + file + ", depth=" + selection.getDepth() + ", path=" + selection.getPath() + ",root=" + context.getRootFile());
                }
                // A non-null result goes to finishPath for pruning and recomputing. On null, every
                // remaining expanded path that selection contains is dropped, so it is not scanned
                // on its own.
                ScanPath stoppedAt = fileScanner.scan(file, selection.getDepth(), updater);
                if (stoppedAt != null) {
                    finishPath(context, stoppedAt, changeSink);
                } else {
                    /*
                     * If the matcher returned null, search through remaining paths and remove any child entries.
                     */
                    Iterator it = expanded.iterator();
                    while (it.hasNext()) {
                        ScanPath rp = (ScanPath) it.next();
                        if (selection.getPath().contains(rp.getPath())) {
                            it.remove();
                        }
                    }
                }
            } catch (ScanAbortException s) {
                // On cancel, paths the scanner had already finished are still pruned. Its pending
                // paths are requeued relative to the root, the queued entries not yet taken are
                // put back, and the loop stops.
                Iterator wait = s.getScanned().iterator();
                for (; wait.hasNext(); ) {
                    ScanPath rp = (ScanPath) wait.next();
                    log.warn(" Finishing scanned path " + rp);
                    finishPath(context, rp, changeSink);
                }
                wait = s.getPending().iterator();
                for (; wait.hasNext(); ) {
                    ScanPath p = (ScanPath) wait.next();
                    modifiedPaths.put(context.getRootFile(), new ScanPath(FileNode.resolve(context.getRootFile(), p.getPath()), p.getDepth()));
                }
                modifiedPaths.putAll(context.getRootFile(), paths);
                log.info("Updating has been cancelled; re-scheduling: " + modifiedPaths.getPaths(context.getRootFile(), false));
                break;
            }
        }

        // Set even when the loop ended by cancellation.
        monitor.setProgress(1.0);

        return context.getRoot();
    }

    /**
     * Prunes only below the finished path, to its depth, but recomputes reach values from the
     * root, since a change below can alter every ancestor. The node for the path must exist in the
     * context.
     */
    private void finishPath(ScanContext context, ScanPath selection, ChangeSink changeSink) {
        /*
         * If successful: clean up node list.
         */
        DirectoryNode node = context.getNode(selection.getPath());
        Preconditions.checkNotNull(node, selection.toString());
        pruneChildren(node, selection.getDepth(), changeSink, context.getDirectoryPaths(), context.getFilePaths(), includeAll);
        updateTree(context.getRoot(), changeSink, context.getDirectoryPaths(), context.getReplacer());
        changeSink.flush();
    }

    @SuppressWarnings("unchecked")
    private static List expandPaths(List list, FileNode cwd) {
        PathSet tmp = new PathSet();
        tmp.addAll(list);
        Iterator iterator = new HashSet(tmp.getFiles()).iterator();
        for (; iterator.hasNext(); ) {
            FileNode file = (FileNode) iterator.next();
            List children = PathUtil.parentsOf(file);
            for (Iterator iterator2 = children.iterator(); iterator2.hasNext(); ) {
                FileNode child = (FileNode) iterator2.next();
                // Parents that cwd does not contain are skipped.
                if (!cwd.contains(child)) {
                    continue;
                }
                tmp.add(new ScanPath(child, Depth.CHILDREN));
            }
        }
        return tmp.toList();
    }

    /**
     * Computes two reach values for node from the bottom up: tmpReach from staged subdirectories
     * and available files, and tmpPendingReach from unstaged subdirectories and files with a tree
     * revision. Only subdirectories in dirPaths are recursed into; the others contribute their
     * stored statuses.
     */
    private static DirectoryNode updateTree( DirectoryNode node, ChangeSink changeSink, Set dirPaths, NodeReplacer replacer) {
        ReachType tmpReach = ReachType.NONE;
        ReachType tmpPendingReach = ReachType.NONE;

        for (Iterator iter = new HashSet<DirectoryNode>(node.getDirectoryChildren()).iterator(); iter.hasNext(); ) {
            DirectoryNode dn = (DirectoryNode) iter.next();
            if (dirPaths.contains(dn.getPath())) {
                dn = updateTree(dn, changeSink, dirPaths, replacer);
            }
            if (isStaged(dn)) {
                tmpReach = ReachType.DIRECT;
            }
            if (isUnstaged(dn)) {
                tmpPendingReach = ReachType.DIRECT;
            }
            // Each child's stored statuses are folded into the running values, so a child's result
            // from the recursion above reaches its parent.
            tmpReach = ReachType.combine(tmpReach, dn.getChildrenStatus());
            tmpPendingReach = ReachType.combine(tmpPendingReach, dn.getPendingStatus());
        }

        for (Iterator iter = node.getFileChildren().iterator(); iter.hasNext(); ) {
            FileItem file = (FileItem) iter.next();
            // Any available file sets DIRECT; otherwise the value gathered from the directories
            // stays.
            tmpReach = isAvailable(file) ? ReachType.DIRECT : tmpReach;
            tmpPendingReach = hasRevision(file) ? ReachType.DIRECT : tmpPendingReach;
        }

        // A new node is built only when either value differs. It replaces the old one through the
        // replacer, is recorded only if DirectoryNode.isEquivalent finds a difference, and is
        // returned so the parent's loop reads the new statuses.
        if (tmpReach != node.getChildrenStatus() || tmpPendingReach != node.getPendingStatus()) {
            DirectoryNode newNode = DirectoryNode.create(node.getName(), node.getCommitRef(),
                    node.getLocalRef(), node.getRemoteRef(), node.isRecursive(),
                    node.getTreeRef(), tmpReach, tmpPendingReach, node.getParent());
            replacer.replace(node, newNode);
            if (!DirectoryNode.isEquivalent(node, newNode)) {
                changeSink.record(newNode);
            }
            return newNode;
        }
        return node;
    }

    /**
     * True for a status entry that is neither tracked nor UNTRACKED; a missing entry gives false.
     */
    private static boolean isAvailable(NodeInfo item) {
        if (item.getStatusEntry() != null) {
            StatusType st = item.getStatusEntry().getType();
            return !StatusType.isTracked(st) && st != StatusType.UNTRACKED;
        }
        return false;
    }

    /**
     * True when a tree status exists and its entry type is anything other than NONE.
     */
    private static boolean hasRevision(NodeInfo item) {
        TreeStatus status = item.getTreeStatus();
        return status != null && status.getEntryType() != EntryType.NONE;
    }

    /**
     * MODIFIED_BOTH counts as both staged and unstaged, so it sets both reach values.
     */
    private static boolean isStaged(DirectoryNode info) {
        StatusCode code = info.getTreeRef();
        return code == StatusCode.STAGED_NEW || code == StatusCode.MODIFIED_BOTH || code == StatusCode.STAGED_DELETED;
    }

    private static boolean isUnstaged(DirectoryNode info) {
        StatusCode code = info.getTreeRef();
        return code == StatusCode.UNSTAGED_MODIFIED || code == StatusCode.MODIFIED_BOTH || code == StatusCode.UNSTAGED_DELETED;
    }

    /**
     * Removes file children missing from filePaths when the depth includes FILES, and directory
     * children missing from dirPaths when it includes CHILDREN, recording each removal on the
     * sink. Depth NONE does nothing.
     */
    private static void pruneChildren(DirectoryNode root, Depth depth, ChangeSink sink, Set dirPaths, Set filePaths, boolean includeAll) {
        if (depth == Depth.NONE) {
            return;
        }

        if (Depth.includes(depth, Depth.FILES)) {
            // Iterates a copy, so removing files from root does not disturb the loop.
            for (Iterator files = new ArrayList(root.getFileChildren()).iterator(); files
                    .hasNext();) {
                FileItem file = (FileItem) files.next();
                if (filePaths.contains(file.getPath())) {
                    continue;
                }
                if (log.isDebugEnabled()) {
                    log.warn("  Removing obsolete " + file);
                }
                root.removeFile(file);
                sink.record(file.getNode());
            }
        }

        if (Depth.includes(depth, Depth.CHILDREN)) {
            for (Iterator dirs = new ArrayList(root.getDirectoryChildren()).iterator(); dirs
                    .hasNext();) {
                DirectoryNode dir = (DirectoryNode) dirs.next();
                if (!dirPaths.contains(dir.getPath())) {
                    if (log.isDebugEnabled()) {
                        log.warn("  Removing obsolete " + dir);
                    }
                    root.removeChildDirectory(dir);
                    // For a removed directory the sink gets the parent, while for a removed file
                    // it gets the file's own node.
                    sink.record(root);
                    continue;
                }
                StatusCode status = dir.getTreeRef();
                // With includeAll, a kept directory with a clean status is not descended into.
                if (StatusCode.isClean(status) && includeAll) {
                    continue;
                }
                Depth childDepth;
                // These statuses force a full recursive prune below the directory; any other
                // status narrows the depth through Depth.childDepth.
                if (status == StatusCode.UNMODIFIED || status == StatusCode.IGNORED || status == StatusCode.UNTRACKED
                        || status == StatusCode.CONFLICT || status == StatusCode.STAGED_DELETED
                        || status == StatusCode.UNSTAGED_DELETED || status == StatusCode.UNSTAGED_NEW) {
                    childDepth = Depth.RECURSIVE;
                } else {
                    childDepth = Depth.childDepth(depth);
                }
                pruneChildren(dir, childDepth, sink, dirPaths, filePaths, includeAll);
            }
        }
    }

}
