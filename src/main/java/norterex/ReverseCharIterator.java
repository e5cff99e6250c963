package norterex;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Segment;

/**
 * Reads the characters of a document backward from a position: next() gives the character
 * before it and moves the position back by one.
 */
final class ReverseCharIterator {
    private final Document document;
    private int position;

    ReverseCharIterator(Document document, int position) {
        this.document = document;
        this.position = position;
    }

    boolean hasNext() {
        return position > 0;
    }

    char next() {
        position--;
        Segment segment = SegmentPool.acquire();
        try {
            document.getText(position, 1, segment);
            return segment.first();
        } catch (BadLocationException e) {
            throw new UnknownKindException(e);
        } finally {
            SegmentPool.release(segment);
        }
    }

    void setPosition(int position) {
        this.position = position;
    }
}
