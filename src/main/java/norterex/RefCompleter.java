package norterex;

import java.util.HashSet;
import java.util.Set;

/**
 * Completes ref names ("main", "origin/main") from the refs a list supplies (CommitRow).
 */
final class RefCompleter extends PathCompleter {
    private CollectionSupplier refs;

    RefCompleter(CollectionSupplier refs) {
        this.refs = refs;
    }

    void setRefs(CollectionSupplier refs) {
        this.refs = refs;
    }

    protected Set getCandidates() {
        Set candidates = new HashSet();
        for (Object row : refs.getItems()) {
            candidates.add(FileNode.of(((CommitRow) row).getRef().getName()));
        }
        return candidates;
    }
}
