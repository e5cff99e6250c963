/*
 * Finds the nearest navigation line strictly after or strictly before the caret's line. Both
 * searches turn the caret offset into a 0-based line index through the document's root element.
 * They then scan state.getLines() as Integer line numbers.
 */
package norterex;

import java.util.List;

import javax.swing.text.Document;

/**
 * Finds the previous and the next line of a pane's navigation state, seen from the caret's line.
 */
final class LineNavigationFinder implements NavigationFinder {
    public NavigationTarget findNext(Document document, int caretOffset, NavigationState state) {
        int line = lineOf(document, caretOffset);
        List lines = state.getLines();
        for (int i = 0; i < lines.size(); i++) {
            if (((Integer) lines.get(i)).intValue() > line) {
                return new NavigationTarget(((Integer) lines.get(i)).intValue());
            }
        }
        return null;
    }

    public NavigationTarget findPrevious(Document document, int caretOffset, NavigationState state) {
        int line = lineOf(document, caretOffset);
        List lines = state.getLines();
        for (int i = lines.size() - 1; i >= 0; i--) {
            if (((Integer) lines.get(i)).intValue() < line) {
                return new NavigationTarget(((Integer) lines.get(i)).intValue());
            }
        }
        return null;
    }

    private static int lineOf(Document document, int offset) {
        return document.getDefaultRootElement().getElementIndex(offset);
    }
}
