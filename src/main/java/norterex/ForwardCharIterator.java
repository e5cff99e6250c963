/*
 * Reads a Swing Document one character at a time, starting at a given position. hasNext compares
 * the position with the document's length at the moment of each call, so edits made while
 * iterating move the end. next reads the character through a pooled Segment and advances the
 * position.
 */
package norterex;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Segment;

/**
 * Reads the characters of a document forward from a position.
 */
final class ForwardCharIterator {
    private final Document document;
    private int position;

    private ForwardCharIterator(Document document, int position) {
        this.document = document;
        this.position = position;
    }

    static ForwardCharIterator create(Document document, int position) {
        return new ForwardCharIterator(document, position);
    }

    boolean hasNext() {
        return position < document.getLength();
    }

    char next() {
        Segment segment = SegmentPool.acquire();
        try {
            // The position advances before the read can fail, so a failed character is skipped
            // rather than read again.
            document.getText(position++, 1, segment);
            return segment.first();
        } catch (BadLocationException e) {
            throw new UnknownKindException(e);
        } finally {
            SegmentPool.release(segment);
        }
    }
}
