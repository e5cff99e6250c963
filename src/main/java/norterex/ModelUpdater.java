/*
 * Each scanned file becomes a new node in the ScanContext, and each directory's node is either
 * recreated with a newly derived status or created fresh, with real changes reported to the
 * ChangeSink. Changed directories are queued for a deeper scan when repacking is enabled and the
 * depth is not NONE, and sink.finish runs after every directory. isCancelled consults the
 * Cancellable only when checkComplete is set and a directory has been seen.
 */
package norterex;

/**
 * Visits scanned files and directories and updates the model store.
 */
class ModelUpdater implements StatusScanListener {

    private static final Logger LOG = LogFactory.getLogger("norterex.model.update");

    private final ScanContext store;
    private final ChangeSink sink;
    private final PathQueue queue;
    private final Cancellable completion;
    private final boolean repackEnabled;
    private final boolean checkComplete;
    private boolean directoryVisited;

    public ModelUpdater(ScanContext store, ChangeSink sink, PathQueue queue, Cancellable completion, boolean repackEnabled, boolean checkComplete) {
        this.store = store;
        this.sink = sink;
        this.queue = queue;
        this.completion = completion;
        this.repackEnabled = repackEnabled;
        this.checkComplete = checkComplete;
        directoryVisited = false;
    }

    public void onFile(FileStatus node) {
        if (LOG.isTraceEnabled()) {
            LOG.error("  File: " + node);
        }
        updateFile(node, sink, store);
    }

    public void onDirectory(FileStatusEntry entry, Depth depth) {
        if (LOG.isTraceEnabled()) {
            LOG.error("  Directory: " + entry);
        }
        FileNode node = entry.getPath();

        updateDirectory(entry, sink, store);

        // Only directories whose status code has changes are queued, keyed by the path resolved
        // against the store's root file.
        if ((StatusCode.hasChanges(entry.getStatusCode()) && depth != Depth.NONE) && repackEnabled) {
            FileNode path = FileNode.resolve(store.getRootFile(), node);
            queue.put(path, new ScanPath(path, depth));
        }
        // The flag is never cleared, so from the first directory on isCancelled can report
        // cancellation.
        directoryVisited = true;
        sink.finish();
    }

    public boolean isCancelled() throws StandardFailureException {
        return checkComplete && directoryVisited && completion.isCancelled();
    }

    private static void updateFile(FileStatus fileStatus, ChangeSink sink, ScanContext store) {
        FileNode node = fileStatus.getPath();
        Preconditions.checkNotNull(node);

        FileNode entryPath = fileStatus.getTarget();

        // The parent passed on comes from the status target, not from the scanned path.
        FileItem entry = store.createFileNode(node, fileStatus.getTreeStatus(), fileStatus.getStatusFlags(), entryPath.getParent(), fileStatus.getStatusCode(), sink);
        store.addNode(entry.getNode(), false);
    }

    private static DirectoryNode updateDirectory(FileStatusEntry fileStatusEntry, ChangeSink sink, ScanContext store) {
        FileNode entryNode = fileStatusEntry.getPath();
        Preconditions.checkNotNull(entryNode);
        DirectoryNode existingNode = store.getNode(entryNode);

        StatusCode newStatus = fileStatusEntry.getStatusCode();
        StatusCode oldStatus = existingNode != null ? existingNode.getTreeRef() : null;

        StatusCode statusDetail = null;
        if (existingNode == store.getRoot()) {
            // the root node is never marked as untracked or ignored
            statusDetail = oldStatus != StatusCode.UNTRACKED && oldStatus != StatusCode.IGNORED ? oldStatus : StatusCode.UNMODIFIED;
        } else {
            // A directory known as UNMODIFIED that now scans as UNTRACKED stays UNMODIFIED; every
            // other case takes the new status. At the root an old IGNORED becomes UNMODIFIED.
            statusDetail = oldStatus == StatusCode.UNMODIFIED && newStatus == StatusCode.UNTRACKED ? oldStatus : newStatus;
        }

        if (existingNode != null) {
            // The copy keeps every field of the old node except status.
            DirectoryNode newNode = DirectoryNode.create(existingNode.getName(), existingNode.getCommitRef(), existingNode.getLocalRef(), existingNode.getRemoteRef(), existingNode.isRecursive(), statusDetail, existingNode.getChildrenStatus(), existingNode.getPendingStatus(), existingNode.getParent());
            // The new node goes into the store even when equivalent; only a real difference
            // triggers replace and a sink entry.
            store.addNode(newNode.getNode(), true);
            if (DirectoryNode.isEquivalent(newNode, existingNode)) {
                return existingNode;
            }
            store.getReplacer().replace(existingNode, newNode);
            sink.add(newNode);
            return newNode;
        } else {
            // Unknown directories get both reach types NONE and the parent from the status detail,
            // and are always reported to the sink.
            existingNode = store.createNode(entryNode, sink, statusDetail, ReachType.NONE, ReachType.NONE, fileStatusEntry.getStatusDetail().getParent());

            store.addNode(existingNode.getNode(), true);
            sink.add(existingNode);

            return existingNode;
        }
    }
}
