/*
 * Holds the commit graph shown for one repository and path: a BranchNode per commit, child links,
 * root and unattached sets, ref labels and rows. reload clears everything and rebuilds it from a
 * RepositoryContext (rows, refs, merge heads, HEAD). loadCommits and addRows then grow the graph
 * in batches; each batch is laid out by GraphLayout, and its minimum is kept for findMinimum.
 * Writers take the ReentrantLock before the object monitor, getters take only the monitor, and
 * lockModel and unlockModel let a caller hold the lock across several calls.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public final class GraphModel {

    private final RepositoryPath repository;
    private final FileNode path;
    private final GraphLayout layout;
    private final List rows;
    /**
     * One node per commit id; the merge node is stored under a null key.
     */
    private final Map nodesByCommit;
    /**
     * Nodes that some parent node has linked.
     */
    private final Set children;
    /**
     * Nodes no other node has linked yet, plus the merge node.
     */
    private final Set roots;
    private final List branchNodes;
    /**
     * Nodes that have not yet linked any child; every new node starts here and attach takes the
     * parent out.
     */
    private final Set unattached;
    private final RefIndex refIndex;
    private final ReentrantLock lock;
    /**
     * Batch index to the minimum returned by the layout for that batch.
     */
    private final Map batchMinimums;
    private GitConfig status;
    /**
     * -1 means no batch has been added since construction or the last reload.
     */
    private int lastBatch;
    private CommitNode head;
    private RefName currentRef;
    /**
     * HEAD's commit from the last reload; loadCommits always starts the walk from it.
     */
    private CommitId headCommit;

    public GraphModel(RepositoryPath repository, GraphLayout layout) {
        this.rows = new ArrayList();
        this.nodesByCommit = new HashMap();
        this.children = new HashSet();
        this.roots = new HashSet();
        this.branchNodes = new ArrayList();
        this.unattached = new HashSet();
        this.refIndex = new RefIndex();
        this.batchMinimums = new HashMap();
        this.lastBatch = -1;
        this.repository = repository;
        this.path = repository.getPath();
        this.layout = layout;
        this.lock = new ReentrantLock();
    }

    public RepositoryPath getRepository() {
        return repository;
    }

    public FileNode getPath() {
        return path;
    }

    public synchronized GitConfig getStatus() {
        return status;
    }

    public synchronized CommitNode getHead() {
        return head;
    }

    public synchronized RefName getCurrentRef() {
        return currentRef;
    }

    public synchronized List getBranchNodes() {
        return new ArrayList(branchNodes);
    }

    public synchronized List getRows() {
        return Collections.unmodifiableList(rows);
    }

    public synchronized int getLastBatch() {
        return lastBatch;
    }

    public void lockModel() {
        lock.lock();
    }

    public void unlockModel() {
        lock.unlock();
    }

    public int getNodeCount() {
        return nodesByCommit.size();
    }

    /**
     * Rebuilds everything from the context. All collections are cleared first, so nothing from an
     * earlier load survives. lastBatch goes back to -1, so the first addRows in this call
     * records batch 0.
     */
    public void reload(RepositoryContext context) throws GitException {
        lock.lock();

        try {
            synchronized (this) {
                rows.clear();
                nodesByCommit.clear();
                children.clear();
                roots.clear();
                branchNodes.clear();
                unattached.clear();
                refIndex.clear();
                batchMinimums.clear();
                lastBatch = -1;
                Set loadedCommits = new HashSet();
                RepositoryHandle handle = context.getTracker();
                RowSource rowSource = context.getStatus();
                // Rows and the ref index are filled before any node is added, so addRows can label
                // nodes with their refs.
                collectRows(rows, refIndex, handle, rowSource);
                status = GitConfig.from(handle);
                GraphBuilder graphBuilder = context.createGraphBuilder(context.getRepository(), handle);
                // Only for the root path are row commits turned into nodes directly. The set
                // merges commits named by several rows into one node, and its iteration order is
                // unspecified.
                if (path.equals(FileNode.ROOT)) {
                    for (CommitRow commitRow : (List<CommitRow>) rows) {
                        loadedCommits.add(commitRow.getCommitId());
                    }
                    List commitNodes = new ArrayList();
                    for (CommitId commitId : (Set<CommitId>) loadedCommits) {
                        commitNodes.add(graphBuilder.getNode(commitId));
                    }
                    addRows(commitNodes);
                }
                List heads = handle.getMergeHeads();
                // an unfinished merge gets a common node linking all merged heads
                if (heads.size() >= 2) {
                    List mergingHeads = new ArrayList();
                    for (CommitId commitId : (List<CommitId>) heads) {
                        ResultHolder resultHolder = new ResultHolder();
                        // Builds the history of one merge head for the path; the callback delivers
                        // the resulting node, if any, into the holder, and heads without a node
                        // are skipped.
                        graphBuilder.build(
                                Collections.singletonList(path),
                                Collections.singletonList(commitId),
                                new ArrayList(),
                                null,
                                null,
                                null,
                                null,
                                true,
                                new GraphCallback(this, resultHolder)
                        );
                        CommitNode commitNode = (CommitNode) resultHolder.get();
                        if (commitNode != null) {
                            mergingHeads.add(commitNode);
                        }
                    }
                    // The merge node exists only when at least two heads produced nodes.
                    if (mergingHeads.size() >= 2) {
                        BranchNode mergeNode = getOrCreateNode(null, "Merging (not yet committed)");
                        roots.add(mergeNode);
                        for (CommitNode commitNode : (List<CommitNode>) mergingHeads) {
                            CommitId commitId = commitNode.getCommit();
                            BranchNode headNode = nodeFor(commitId);
                            // A head not yet in the graph is added as its own batch before being
                            // linked.
                            if (headNode == null) {
                                addRows(Collections.singleton(commitNode));
                                headNode = getOrCreateNode(commitId, commitId.getName());
                            }
                            attach(mergeNode, headNode);
                        }
                    }
                }
                CommitRow headRow = handle.getRefState(RefName.HEAD);
                if (headRow != null) {
                    // When the state's ref is HEAD itself, its alternate ref becomes the current
                    // ref.
                    if (RefName.HEAD.equals(headRow.getRef())) {
                        currentRef = headRow.getAlternateRef();
                    } else {
                        currentRef = headRow.getRef();
                    }
                    headCommit = headRow.getCommitId();
                } else {
                    currentRef = null;
                    headCommit = null;
                }
                if (headRow != null && headRow.getCommitId() != null) {
                    CommitId commitId = headRow.getCommitId();
                    CommitCollector commitCollector = new CommitCollector(1, new HashSet());
                    graphBuilder.build(
                            Collections.singletonList(path),
                            Collections.singletonList(commitId),
                            new ArrayList(),
                            null,
                            null,
                            null,
                            null,
                            true,
                            commitCollector
                    );
                    List results = commitCollector.getResults();
                    // At most one result is expected. For a non-root path the node found may be a
                    // commit other than HEAD; only for the root path must it equal HEAD.
                    Preconditions.check(results.size() <= 1);
                    if (results.size() == 1) {
                        CommitNode commitNode = (CommitNode) results.get(0);
                        head = commitNode;
                        Preconditions.check(!path.equals(FileNode.ROOT) || head.getCommit().equals(commitId));
                        loadedCommits.add(commitNode.getCommit());
                        // The head node is added as a separate batch.
                        addRows(Collections.singleton(commitNode));
                    } else {
                        head = null;
                    }
                } else {
                    head = null;
                }
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Rebuilds everything from the context and then loads the history of every row's commit.
     */
    public void reloadAll(RepositoryContext context) throws GitException {
        reload(context);
        // The row commits are read after reload, then walked with startFromCommits set, so each
        // row's commit is a start of the walk.
        List refs = new ArrayList();
        for (Object row : getRows()) {
            refs.add(((CommitRow) row).getCommitId());
        }
        loadCommits(context, refs, true);
    }

    public void loadCommits(RepositoryContext context, List commitIds, boolean startFromCommits) throws GitException {
        // the lock before the monitor (addRows), as in reload: the other way round the two can deadlock
        lock.lock();
        try {
        GraphBuilder graphBuilder = context.createGraphBuilder(context.getRepository(), context.getTracker());
        List requests = new ArrayList();
        for (Iterator it = commitIds.iterator(); it.hasNext(); ) {
            CommitId commitId = (CommitId) it.next();
            requests.add(new CommitRequest(commitId, startFromCommits));
        }
        CommitCollector commitCollector = new CommitCollector(1000, requests);
        List startingCommits = new ArrayList();
        // HEAD's commit is always a start; with startFromCommits the requested commits are starts
        // too.
        startingCommits.add(headCommit);
        if (startFromCommits) {
            startingCommits.addAll(commitIds);
        }
        graphBuilder.build(
                Collections.singletonList(path),
                startingCommits,
                new ArrayList(),
                null,
                null,
                null,
                null,
                true,
                commitCollector
        );
        // All collected commits go in as one batch.
        addRows(commitCollector.getResults());
        } finally {
            lock.unlock();
        }
    }

    /**
     * Returns the smallest layout minimum recorded for batches from..lastBatch. A negative from
     * is clamped to 0. Returns -1 when no batch lies in range, e.g. when from > lastBatch.
     * Example: minimums {0:5, 1:3, 2:7} with lastBatch 2 and from 1 give 3.
     */
    public synchronized int findMinimum(int from) {
        int min = -1;
        for (int batch = Math.max(0, from); batch <= lastBatch; batch++) {
            // Every batch from 0 to lastBatch has an entry, since addRows stores one for each
            // increment and reload clears both together.
            Integer minimum = (Integer) batchMinimums.get(new Integer(batch));
            if (min == -1) {
                min = minimum.intValue();
            } else {
                min = Math.min(min, minimum.intValue());
            }
        }
        return min;
    }

    public synchronized BranchNode nodeFor(CommitId commitId) {
        return (BranchNode) nodesByCommit.get(commitId);
    }

    /**
     * Walks branchNodes in creation order, starting from startNodes as visited; each visited node
     * marks its children, so later descendants are reached. Only nodes from fromNode onward are
     * returned, but marking happens before it too. Example: list A, B, C, start {A}, A's child C,
     * fromNode B gives [C].
     */
    public synchronized List collectNodes(Set startNodes, BranchNode fromNode) {
        Set visited = new HashSet(startNodes);
        List result = new ArrayList();
        boolean needed = fromNode == null;
        for (Iterator iterator = branchNodes.iterator(); iterator.hasNext(); ) {
            BranchNode branchNode = (BranchNode) iterator.next();
            if (branchNode == fromNode) {
                needed = true;
            }
            if (!visited.contains(branchNode)) {
                continue;
            }
            visited.addAll(branchNode.getChildren());
            if (needed) {
                result.add(branchNode);
            }
        }
        return result;
    }

    /**
     * Each call is one batch: lastBatch is bumped, and the layout's minimum is stored
     * under it for findMinimum. An empty collection still creates a batch.
     */
    public void addRows(Collection collection) {
        lock.lock();

        try {
            synchronized (this) {
                lastBatch++;
                Set addedNodes = new HashSet();
                for (Iterator iterator = collection.iterator(); iterator.hasNext(); ) {
                    CommitNode commitNode = (CommitNode) iterator.next();
                    CommitId commitId = commitNode.getCommit();
                    // A commit first seen as a parent already has a node, which now receives its
                    // CommitNode.
                    BranchNode node = getOrCreateNode(commitId, commitId.getName());
                    node.setNode(commitNode);
                    addedNodes.add(node);
                    CommitId nodeCommit = node.getCommitId();
                    Preconditions.check(nodeCommit);
                    List refs = new ArrayList(refIndex.refsFor(nodeCommit));
                    // Labels are sorted by ref name. A label is flagged when its ref equals
                    // currentRef as it stands when the batch is added.
                    Collections.sort(refs, RefComparator.BY_NAME);
                    List refLabels = new ArrayList();
                    for (Iterator refIterator = refs.iterator(); refIterator.hasNext(); ) {
                        RefName ref = (RefName) refIterator.next();
                        refLabels.add(new RefLabel(ref, ObjectUtil.equal(currentRef, ref)));
                    }
                    node.setRefs(refLabels);
                    // A node that is nobody's child yet goes into roots; attach takes it out
                    // once a parent links it.
                    if (!children.contains(node)) {
                        roots.add(node);
                    }
                    // Each parent commit's node is linked as a child of this node, so graph edges
                    // run from a commit to its parents.
                    for (Iterator childIterator = commitNode.getParentCommits().iterator(); childIterator.hasNext(); ) {
                        CommitId childCommit = (CommitId) childIterator.next();
                        attach(node, getOrCreateNode(childCommit, childCommit.getName()));
                    }
                }
                // The layout gets all nodes, this batch's nodes and the unattached set, and
                // returns the minimum stored for the batch.
                int minimum = layout.layoutRows(branchNodes, addedNodes, unattached);
                batchMinimums.put(new Integer(lastBatch), new Integer(minimum));
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Drops the nodes of the commits, under the lock like every change of the graph.
     */
    public void removeNodes(Collection commitNodes) {
        lock.lock();
        try {
            synchronized (this) {
                for (Iterator iterator = commitNodes.iterator(); iterator.hasNext(); ) {
                    // An unknown commit yields a null node, and removing null changes none of the
                    // collections.
                    BranchNode node = (BranchNode) nodesByCommit.remove(((CommitNode) iterator.next()).getCommit());
                    branchNodes.remove(node);
                    roots.remove(node);
                    children.remove(node);
                    unattached.remove(node);
                }
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * The child leaves roots and is recorded as a child. The parent leaves unattached
     * because it now has a child.
     */
    private void attach(BranchNode parent, BranchNode child) {
        // a commit loaded again in a later batch links its children once
        if (!parent.getChildren().contains(child)) {
            parent.addChild(child);
        }
        children.add(child);
        roots.remove(child);
        unattached.remove(parent);
    }

    /**
     * New nodes are appended to branchNodes, whose order collectNodes and the layout rely on, and
     * start out unattached.
     */
    private BranchNode getOrCreateNode(CommitId commitId, String name) {
        BranchNode node = (BranchNode) nodesByCommit.get(commitId);
        if (node == null) {
            node = new BranchNode(commitId, name);
            nodesByCommit.put(commitId, node);
            branchNodes.add(node);
            unattached.add(node);
        }
        return node;
    }

    private static void collectRows(List list, RefIndex refIndex, RepositoryHandle repositoryHandle, RowSource rowSource) throws GitException {
        List rows = rowSource.getRows();
        list.addAll(rows);
        Set refNames = new HashSet();
        for (Iterator iterator = rows.iterator(); iterator.hasNext(); ) {
            CommitRow commitRow = (CommitRow) iterator.next();
            refNames.add(commitRow.getRef());
        }
        CommitRow headRow = repositoryHandle.getRefState(RefName.HEAD);
        // When no row carries HEAD's alternate ref, a row for it is added so HEAD's commit gets
        // that ref label.
        if (headRow != null && !refNames.contains(headRow.getAlternateRef())) {
            list.add(new CommitPair(headRow.getCommitId(), headRow.getAlternateRef(), null));
        }
        // Each row, including the added one, maps its commit to its ref in the index.
        for (Iterator iterator1 = list.iterator(); iterator1.hasNext(); ) {
            CommitRow commitRow = (CommitRow) iterator1.next();
            refIndex.add(commitRow.getCommitId(), commitRow.getRef());
        }
    }
}
