package norterex;

import java.util.List;

/**
 * A choice of what the log shows: the nodes whose history it lists, under a filter type; a ref
 * choice has its ref.
 */
final class FilterSelector {
    private final FilterType filterType;
    private final List nodes;
    private final RefName ref;

    FilterSelector(FilterType filterType, List nodes, boolean current, boolean unlabeled, RefName ref) {
        this.filterType = filterType;
        this.nodes = nodes;
        this.ref = ref;
    }

    FilterType getFilterType() {
        return filterType;
    }

    List getNodes() {
        return nodes;
    }

    RefName getRef() {
        return ref;
    }

    public String toString() {
        return filterType.getName();
    }
}
