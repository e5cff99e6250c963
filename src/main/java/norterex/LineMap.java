package norterex;

import java.util.ArrayList;
import java.util.List;

/**
 * The lines of a text and the offsets they start at. The end of the text counts as part of the
 * last line.
 */
final class LineMap {
    private final List lines = new ArrayList();

    LineMap(String text) {
        String[] texts = TextSequence.splitLines(text);
        int offset = 0;
        for (int i = 0; i < texts.length; i++) {
            lines.add(new Line(texts[i], offset));
            offset += texts[i].length();
        }
    }

    /** The index of the line holding offset, or -1. */
    int findLineIndex(int offset) {
        int low = 0;
        int high = lines.size() - 1;
        while (low <= high) {
            int middle = (low + high) >>> 1;
            Line line = (Line) lines.get(middle);
            if (offset < line.getStartOffset()) {
                high = middle - 1;
            } else if (offset >= line.getEndOffset() && middle < lines.size() - 1) {
                low = middle + 1;
            } else {
                return offset <= line.getEndOffset() ? middle : -1;
            }
        }
        return -1;
    }

    Line getLineAt(int offset) {
        int index = findLineIndex(offset);
        return index == -1 ? null : (Line) lines.get(index);
    }

    /** The lines first to last, both included. */
    List getLines(int first, int last) {
        return lines.subList(first, last + 1);
    }
}
