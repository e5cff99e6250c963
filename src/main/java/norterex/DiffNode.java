package norterex;

import java.util.ArrayList;
import java.util.List;

/**
 * A block of one side of a compare, linked to its block on the other side: unchanged lines or a
 * hunk that is inserted, deleted, changed or moved.
 */
public final class DiffNode {
    final String kind;
    final List lines = new ArrayList();

    DiffNode(String kind) {
        this.kind = kind;
    }

    public void linkTo(DiffNode node) {
    }
}
