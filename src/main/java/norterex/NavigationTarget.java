package norterex;

/**
 * Where a previous/next action moves the caret: a line of the pane.
 */
public final class NavigationTarget {
    private final int line;

    NavigationTarget(int line) {
        this.line = line;
    }

    int getLine() {
        return line;
    }
}
