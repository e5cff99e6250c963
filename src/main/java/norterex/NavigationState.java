package norterex;

import java.util.List;

/**
 * The lines of a pane that its previous/next actions move between, in ascending order.
 */
public final class NavigationState {
    private final List lines;

    NavigationState(List lines) {
        this.lines = lines;
    }

    List getLines() {
        return lines;
    }
}
