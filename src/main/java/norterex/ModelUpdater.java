package norterex;

/**
 * Visits scanned files and directories and updates the model store.
 */
class ModelUpdater implements ModelVisitor {

    private static final Logger2 LOG = LogFactory.getLogger("norterex.model.update");

    private final ScanContext store;
    private final ChangeSink sink;
    private final PathQueue queue;
    private final TaskHandle completion;
    private final boolean repackEnabled;
    private final boolean checkComplete;
    private boolean directoryVisited;

    public ModelUpdater(ScanContext store, ChangeSink sink, PathQueue queue, TaskHandle completion, boolean repackEnabled, boolean checkComplete) {
        this.store = store;
        this.sink = sink;
        this.queue = queue;
        this.completion = completion;
        this.repackEnabled = repackEnabled;
        this.checkComplete = checkComplete;
        directoryVisited = false;
    }

    public void visitFile(FileStatus node) {
        if (LOG.isTraceEnabled()) {
            LOG.error("  File: " + node);
        }
        updateFile(node, sink, store);
    }

    public void visitDirectory(FileStatusEntry entry, Depth depth) {
        if (LOG.isTraceEnabled()) {
            LOG.error("  Directory: " + entry);
        }
        FileNode node = entry.getPath();

        updateDirectory(entry, sink, store);

        // A subtree is queued only when it has changes, a real depth and repacking is on; its path
        // is resolved against the root.
        if ((StatusCode.hasChanges(entry.getStatusCode()) && depth != Depth.NONE) && repackEnabled) {
            FileNode path = FileNode.resolve(store.getRootPath(), node);
            queue.enqueue(path, new RefMatchRule(path, depth));
        }
        // Marks that at least one directory was seen and flushes the sink after each directory.
        directoryVisited = true;
        sink.finish();
    }

    public boolean isComplete() throws StandardFailureException {
        // The completion handle is polled only when checking is on and a directory has been
        // visited.
        return checkComplete && directoryVisited && completion.poll();
    }

    private static void updateFile(FileStatus fileStatus, ChangeSink sink, ScanContext store) {
        FileNode node = fileStatus.getPath();
        // A null path is rejected before any node is created.
        Preconditions.checkNotNull(node);

        FileNode entryPath = fileStatus.getTarget();

        FileEntry entry = store.createFileNode(node, entryPath, fileStatus.getHeadState(), fileStatus.getIndexState(), entryPath.getParentPath(), fileStatus.getStatusCode(), fileStatus.getWorkTreeState(), fileStatus.getConflictState(), sink);
        // Files are added with false, directories with true.
        store.addNode(entry.getNode(), false);
    }

    private static DirectoryNode updateDirectory(FileStatusEntry fileStatusEntry, ChangeSink sink, ScanContext store) {
        FileNode entryNode = fileStatusEntry.getPath();
        Preconditions.checkNotNull(entryNode);
        DirectoryNode existingNode = store.findNode(entryNode);

        StatusCode newStatus = fileStatusEntry.getStatusCode();
        StatusCode oldStatus = existingNode != null ? existingNode.getTreeRef() : null;

        StatusCode statusDetail = null;
        // The root keeps its old status, except that untracked or ignored become unmodified; its
        // new status is ignored.
        if (existingNode == store.getRootNode()) {
            // the root node is never marked as untracked or ignored
            statusDetail = oldStatus != StatusCode.UNTRACKED && oldStatus != StatusCode.IGNORED ? oldStatus : StatusCode.UNMODIFIED;
        } else {
            // An unmodified directory now reported as untracked stays unmodified; in every other
            // case the new status wins.
            statusDetail = oldStatus == StatusCode.UNMODIFIED && newStatus == StatusCode.UNTRACKED ? oldStatus : newStatus;
        }

        if (existingNode != null) {
            // The copy keeps every field of the old node except status and parent path.
            DirectoryNode newNode = DirectoryNode.of(existingNode.getName(), existingNode.getCommitRef(), existingNode.getOwnerPath(), existingNode.getDetail(), existingNode.isRecursive(), statusDetail, existingNode.getChildrenStatus(), existingNode.getPendingStatus(), fileStatusEntry.getStatusDetail().getParentPath());
            // The store takes the new node even when it equals the old one.
            store.addNode(newNode.getNode(), true);
            // The callback and sink hear only about real changes.
            if (DirectoryNode.isSameAs(newNode, existingNode)) {
                return existingNode;
            }
            store.getCallback().nodeReplaced(existingNode, newNode);
            sink.add(newNode);
            return newNode;
        } else {
            // New directories start with ReachType.NONE for both reach values and are always
            // reported to the sink.
            existingNode = store.createNode(entryNode, sink, statusDetail, ReachType.NONE, ReachType.NONE, fileStatusEntry.getStatusDetail().getParentPath());

            store.addNode(existingNode.getNode(), true);
            sink.add(existingNode);

            return existingNode;
        }
    }
}
