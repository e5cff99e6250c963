/*
 * Chooses which FilterSelector, a ref entry, an own entry or a fallback, decides the commits shown
 * in a LogTable. buildEntries derives the candidates from a commit graph and picks currentEntry,
 * then refreshItems loads, sorts and shows that entry's nodes and sets a row selection. select and
 * selectByKey switch entries later, and every rebuild or switch notifies the SelectionListeners. A
 * RefreshJob is registered on the source at construction.
 */
package norterex;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ItemSelection {
    private final LogTable context;
    private final ItemSource source;
    private final ItemSorter sorter;
    private final LogSettings settings;
    /**
     * FilterSelector candidates in CandidateSorter order, with any own and fallback entries
     * inserted at the front; rebuilt by buildEntries.
     */
    private final List candidates;
    private final SelectionNotifier notifier;
    private FilterSelector ownEntry;
    private FilterSelector fallbackEntry;
    FilterSelector currentEntry;
    /**
     * Graph of the last build; compared by identity to skip rebuilding and passed to the sorter.
     */
    CommitGraph lastSource;
    List lastInputs;
    /**
     * Preferred filter type set by setFilterKey and used by getItems to choose the current entry.
     */
    FilterType filterType;

    public ItemSelection(LogTable context, ItemSource source, ItemSorter sorter, LogSettings settings) {
        this.context = context;
        this.source = source;
        this.sorter = sorter;
        this.settings = settings;
        this.candidates = new ArrayList();
        this.notifier = new SelectionNotifier();
        source.addListener(new RefreshJob(this, context, source, sorter));
    }

    public LogTable getContext() {
        return context;
    }

    public List getCandidates() {
        return Collections.unmodifiableList(candidates);
    }

    public FilterSelector getOwnEntry() {
        return ownEntry;
    }

    public FilterSelector getFallbackEntry() {
        return fallbackEntry;
    }

    public FilterSelector getCurrentEntry() {
        return currentEntry;
    }

    public void setFilterKey(RefName value) {
        // Only records the preference; it takes effect when getItems next builds from a different
        // graph object. Null clears it, so the default choice applies.
        filterType = value != null ? FilterType.of(value) : null;
    }

    public RefName getSelectedKey() {
        if (currentEntry == null) {
            return null;
        }
        return currentEntry.getRef();
    }

    public boolean select(FilterSelector entry) {
        if (entry == null) return false;
        // The caller's entry is swapped for the stored candidate that is the same object or has an
        // equal filter type, so currentEntry points into candidates; an unmatched entry is used as
        // given.
        for (Iterator iter = candidates.iterator(); iter.hasNext(); ) {
            FilterSelector e = (FilterSelector)iter.next();
            if (e == entry || entry.getFilterType().equals(e.getFilterType())) {
                entry = e;
                break;
            }
        }
        List nodes = entry.getNodes();
        // Entries without nodes are refused and leave currentEntry unchanged.
        if (nodes == null) return false;
        currentEntry = entry;
        if (ownEntry != null)  {
            // remember whether the own entry is the preferred one
            settings.setShowAllNotCurrent(entry.getFilterType() == FilterType.OWN);
        }
        // With no node to select, the first row is chosen only when the table has no selection.
        refreshItems(nodes, null);
        notifier.fire(this);
        return true;
    }

    public boolean selectByKey(RefName key) {
        for (Iterator iter = candidates.iterator(); iter.hasNext(); ) {
            FilterSelector entry = (FilterSelector)iter.next();
            // Entries without a ref never match; the first candidate whose ref equals key is
            // selected, otherwise false.
            if (entry.getRef() != null && entry.getRef().equals(key)) {
                return select(entry);
            }
        }
        return false;
    }

    public CommitId getSelectedObjectId() {
        if (currentEntry == null) return null;
        List nodes = currentEntry.getNodes();
        if (nodes == null) return null;
        BranchNode node = (BranchNode)nodes.get(0);
        return node.getCommitId();
    }

    public List getItems() {
        return buildEntries(source.getGraph(), filterType);
    }

    public void addListener(SelectionListener l) {
        notifier.addListener(l);
    }

    private List refreshItems(List nodes, BranchNode selectNode) {
        lastInputs = nodes;
        Set oids = new HashSet();
        // Null ids are skipped and the set collapses duplicates; loading runs before the sort.
        for (Iterator iter = nodes.iterator(); iter.hasNext(); ) {
            BranchNode node = (BranchNode)iter.next();
            CommitId oid = node.getCommitId();
            if (oid != null) {
                oids.add(oid);
            }
        }
        source.loadNodes(oids, true);
        List result = sorter.sort(nodes, lastSource);
        context.setItems(result);
        // A given node selects the first matching row and leaves the selection alone when none
        // matches; without one, an existing selection is kept and only an empty one moves to the
        // first row.
        if (selectNode != null) {
            for (Iterator iter = result.iterator(); iter.hasNext(); ) {
                LogEntry entry = (LogEntry)iter.next();
                if (entry.matches(selectNode)) {
                    context.setSelected(entry);
                    break;
                }
            }
        } else if (result.size() > 0 && context.getSelectedItems().isEmpty()) {
            context.setSelected((LogEntry)result.get(0));
        }
        return result;
    }

    /**
     * Reapplies a saved selection and scroll position, but only when the old first row, matched by
     * commit id, is still visible at index scrollIndex. First row at index 3 before and after
     * restores both; moved to 4, nothing changes.
     */
    void restorePosition(List priorItems, int scrollIndex, LogEntry firstItem, Point scrollPos) {
        if (scrollIndex < 0 || firstItem == null || scrollPos == null) {
            return;
        }
        Set oids = new HashSet();
        for (Iterator iter = priorItems.iterator(); iter.hasNext(); ) {
            LogEntry entry = (LogEntry)iter.next();
            CommitId id = entry.getBranchNode().getCommitId();
            oids.add(id);
        }
        List visibleItems = context.getVisibleItems();
        List selected = new ArrayList();
        LogEntry newFirstItem = null;
        for (Iterator iter = visibleItems.iterator(); iter.hasNext(); ) {
            LogEntry entry = (LogEntry)iter.next();
            CommitId id = entry.getBranchNode().getCommitId();
            if (oids.contains(id)) {
                selected.add(entry);
            }
            if (ObjectUtil.equal(firstItem.getBranchNode().getCommitId(), id)) {
                newFirstItem = entry;
            }
        }
        if (newFirstItem == null) {
            // the first item is invisible now
            return;
        }
        if (visibleItems.indexOf(newFirstItem) != scrollIndex) {
            return;
        }
        if (selected.size() > 0) {
            context.setSelectedItems(selected);
        }
        context.setScrollPosition(scrollPos);
    }

    List buildEntries(CommitGraph graph, FilterType filterType) {
        // Same graph object: returns the current rows without rebuilding or notifying.
        if (lastSource == graph) {
            return context.getVisibleItems();
        }

        lastSource = graph;

        Set nodes = new HashSet();
        for (Iterator iter = graph.getNodes().iterator(); iter.hasNext(); ) {
            CommitRow row = (CommitRow)iter.next();
            BranchNode node = graph.getNodeInfo(row.getCommitId());

            // Only nodes with ref info become candidates; the set drops duplicates.
            boolean decorated = node != null && node.getRefInfo() != null;
            if (decorated) {
                nodes.add(node);
            }
        }
        candidates.clear();
        ResultHolder holder = new ResultHolder();
        for (Iterator iter = nodes.iterator(); iter.hasNext(); ) {
            BranchNode node = (BranchNode)iter.next();
            List list = createEntries(node, graph.getRef(), holder);
            for (Iterator lter = list.iterator(); lter.hasNext(); ) {
                FilterSelector entry = (FilterSelector)lter.next();
                candidates.add(entry);
            }
        }

        Collections.sort(candidates, CandidateSorter.DEFAULT);

        BranchNode fallbackNode = null;
        // With a head node the holder is cleared, so the fallback becomes a new FALLBACK entry for
        // the head; without one, the ref entry matching graph.getRef() is the fallback if present,
        // else a FALLBACK entry for the root commit's node.
        BranchNode ownNode = graph.getHeadNodeInfo();
        if (ownNode != null) {
            fallbackNode = ownNode;
            // The head or root node joins only the own entry's node list, not the candidates built
            // above.
            nodes.add(ownNode);
            holder.set(null);
        } else {
            fallbackNode = graph.getNodeInfo(graph.getRootCommit());
            if (fallbackNode != null && !nodes.contains(fallbackNode)) {
                nodes.add(fallbackNode);
            }
        }
        // The own entry, holding every decorated node plus the head or root node, exists only for
        // a root path.
        if (graph.getPath().isRoot()) {
            ownEntry = new FilterSelector(FilterType.OWN, new ArrayList(nodes), false, false, null);
            candidates.add(0, ownEntry);
        } else {
            ownEntry = null;
        }
        fallbackEntry = (FilterSelector)holder.get();
        if (fallbackEntry == null && fallbackNode != null) {
            fallbackEntry = new FilterSelector(FilterType.FALLBACK, Collections.singletonList(fallbackNode), true, false, null);
            // Inserted after ownEntry, so the list starts FALLBACK, OWN, then the sorted
            // candidates.
            candidates.add(0, fallbackEntry);
        }
        // Default is the own entry when settings prefer it, else the fallback; the first candidate
        // of type filterType overrides it, and a null filterType matches nothing.
        currentEntry = settings.isShowAllNotCurrent() && ownEntry  != null ? ownEntry : fallbackEntry;
        for (Iterator iter = candidates.iterator(); iter.hasNext(); ) {
            FilterSelector entry = (FilterSelector)iter.next();
            if (entry.getFilterType().equals(filterType)) {
                currentEntry = entry;
                break;
            }
        }
        // Reached only with no fallback and no type match; the candidate list must then be
        // non-empty.
        if (currentEntry == null) {
            Preconditions.checkArgument(candidates.size() > 0);
            currentEntry = (FilterSelector)candidates.get(0);
        }
        BranchNode select = null;
        // A single-node entry selects that node's row; larger entries leave refreshItems to its
        // first-row default.
        if (currentEntry.getNodes().size() == 1) {
            select = (BranchNode)currentEntry.getNodes().get(0);
        }
        List result = refreshItems(currentEntry.getNodes(), select);
        notifier.fire(this);
        return result;
    }

    /**
     * Makes one selector per ref label of the node, or one typed from its ref info when it has
     * none. A label named selectKey is flagged selected and stored in holder, the last such label
     * winning.
     */
    private static List createEntries(BranchNode node, RefName selectKey, ResultHolder holder) {
        Preconditions.checkNotNull(node);
        List list = new ArrayList(node.getRefEntries());
        if (list.isEmpty()) {
            FilterType filterType = FilterType.of(node.getRefInfo());
            return Collections.singletonList(new FilterSelector(filterType, Collections.singletonList(node), false, node.getRefEntries().isEmpty(), null));
        }
        List result = new ArrayList();
        for (Iterator iter = list.iterator(); iter.hasNext(); ) {
            RefLabel refEntry = (RefLabel)iter.next();
            boolean selected = selectKey != null && selectKey.equals(refEntry.getName());
            FilterSelector entry = new FilterSelector(FilterType.of(refEntry.getName()), Collections.singletonList(node), selected, node.getRefEntries().isEmpty(), refEntry.getName());
            if (selected) {
                holder.set(entry);
            }
            result.add(entry);
        }
        return result;
    }
}
