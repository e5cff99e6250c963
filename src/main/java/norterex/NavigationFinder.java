package norterex;

import javax.swing.text.Document;

/**
 * Finds where the previous/next actions of a pane move the caret.
 */
public interface NavigationFinder {

    /**
     * The next target after the caret's line, or null when there is none.
     */
    public NavigationTarget findNext(Document document, int caretOffset, NavigationState state);

    /**
     * The previous target before the caret's line, or null when there is none.
     */
    public NavigationTarget findPrevious(Document document, int caretOffset, NavigationState state);
}
