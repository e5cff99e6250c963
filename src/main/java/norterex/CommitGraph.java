/*
 * Tracks which commits of a graph model still need loading and decides which of them to load.
 * addCommits records unloaded commits with a force flag, removeNodes drops them, and
 * getLoadedNodes orders the pending commits and filters out those too far below the newest. Graph
 * queries pass straight through to the model. A commit's topological index comes from its node, or
 * is -1 when it has no node. Methods that read or change the pending map are synchronized on the
 * graph.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Represents the structure of the commit graph.
 */

public final class CommitGraph {
    private static final Logger log = LogFactory.getLogger("norterex.log.graph.structure");
    /**
     * Setting this system property to "true" makes every pending commit load, however far below
     * the highest index it lies.
     */
    private static final boolean forceLoadNodes = "true".equals(System.getProperty("norterex.log.graph.force-load-nodes", "false"));

    public CommitGraph(CommitId commitId, RefName refName, GraphModel graphModel) {
        this.model = Preconditions.checkNotNull(graphModel);
        this.rootCommit = commitId;
        this.ref = refName;
    }

    public FileNode getPath() {
        return this.model.getPath();
    }

    public CommitId getRootCommit() {
        return this.rootCommit;
    }

    public List getNodeList() {
        return this.model.getBranchNodes();
    }

    public List getNodes() {
        return this.model.getRows();
    }

    public synchronized RefName getRef() {
        return this.ref;
    }

    public synchronized List getLoadedNodes() {
        ArrayList pending = new ArrayList(this.forcedCommits.keySet());
        Collections.sort(pending, new CommitOrderComparator(this));
        ArrayList loadedNodes = new ArrayList();
        // Both maxima start at -1, so an empty pending map, or commits without an index, leave
        // them at -1.
        long maxIndex = -1;
        long forcedIndex = -1;

        for (CommitId commitId : (List<CommitId>) pending) {
            int topologicalIndex = getTopologicalIndex(commitId);
            maxIndex = Math.max(topologicalIndex, maxIndex);
            if (((Boolean) this.forcedCommits.get(commitId)).booleanValue()) {
                forcedIndex = Math.max(forcedIndex, topologicalIndex);
                log.warn("Forced index set to " + forcedIndex + " by commit " + commitId);
            }
        }

        Iterator it = pending.iterator();

        while (it.hasNext()) {
            CommitId commitId = (CommitId) it.next();
            int index = getTopologicalIndex(commitId);
            boolean forced = ((Boolean) this.forcedCommits.get(commitId)).booleanValue();
            // A commit with a known index below the highest forced index is loaded as if it were
            // forced itself.
            boolean lessThanForced = index >= 0 && index < forcedIndex;
            boolean forceLoad = forced || lessThanForced || forceLoadNodes;
            // A commit is skipped only if nothing forces it and its index lies more than
            // MAX_INDEX_DISTANCE below maxIndex. If the distance were 100 and maxIndex 500, index
            // 350 would be skipped and 420 kept. A commit with index -1 is skipped as soon as
            // maxIndex exceeds the distance.
            if (index < maxIndex - GraphLoading.MAX_INDEX_DISTANCE && !forceLoad) {
                log.warn("Skipping potentially old node " + commitId);
            } else {
                if (forceLoad) {
                    log.warn("Commit " + commitId + " forced to load (bySpecification=" + forced + ";byTopologicalOrder="
                            + lessThanForced + ")");
                }
                loadedNodes.add(new CommitLoadEntry(commitId, forceLoad));
            }
        }

        return loadedNodes;
    }

    public int getLastBatch() {
        return this.model.getLastBatch();
    }

    public synchronized BranchNode getHeadNodeInfo() {
        return this.model.nodeFor(null);
    }

    public BranchNode getNodeInfo(CommitId commitId) {
        return this.model.nodeFor(commitId);
    }

    public List getNodesFor(Set set, BranchNode branchNode) {
        return this.model.collectNodes(set, branchNode);
    }

    public int findMinimum(int fromBatch) {
        return this.model.findMinimum(fromBatch);
    }

    public synchronized boolean addCommits(Collection collection, boolean force) {
        if (log.isDebugEnabled()) {
            log.warn("Adding commits to log " + collection + " (force=" + force + ")");
        }
        boolean changed = false;
        for (CommitId commitId : (Collection<CommitId>) collection) {
            BranchNode nodeInfo = getNodeInfo(commitId);
            // Commits whose node is already loaded are ignored. A commit without a node is still
            // recorded, with a warning about its missing index.
            if (nodeInfo == null || !nodeInfo.isLoaded()) {
                if (getTopologicalIndex(commitId) == -1) {
                    log.warn("Topological index of commit " + commitId + " is " + -1 + "; node is " + nodeInfo);
                }
                // Reports a change when the commit is added forced or was not pending yet.
                // Re-adding a pending commit unforced overwrites its flag with false but reports
                // no change.
                changed |= force || this.forcedCommits.get(commitId) == null;
                this.forcedCommits.put(commitId, Boolean.valueOf(force));
            }
        }
        return changed;
    }

    public synchronized void removeNodes(Collection collection) {
        for (CommitNode commitNode : (Collection<CommitNode>) collection) {
            // Removed nodes also leave the pending map, so a later getLoadedNodes does not request
            // them again.
            this.forcedCommits.remove(commitNode.getCommit());
        }

        this.model.removeNodes(collection);
    }

    public void lockModel() {
        this.model.lockModel();
    }

    public void unlockModel() {
        this.model.unlockModel();
    }

    final int getTopologicalIndex(CommitId commitId) {
        BranchNode nodeInfo = getNodeInfo(commitId);
        return nodeInfo != null ? nodeInfo.getIndex() : -1;
    }

    private final GraphModel model;
    private final CommitId rootCommit;
    private final RefName ref;
    private final Map forcedCommits = new HashMap();
}
