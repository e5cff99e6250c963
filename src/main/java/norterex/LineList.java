package norterex;

import java.util.List;

/**
 * The lines (LineText) of one side of a compare.
 */
final class LineList {
    private final List lines;

    LineList(List lines) {
        this.lines = lines;
    }

    LineText get(int index) {
        return (LineText) lines.get(index);
    }

    int size() {
        return lines.size();
    }
}
