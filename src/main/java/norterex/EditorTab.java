package norterex;

import javax.swing.event.ChangeListener;
import javax.swing.text.Document;

/**
 * One editor of a window, with the positions its previous/next actions move between.
 */
public interface EditorTab {
    void addChangeListener(ChangeListener listener);

    TextEditor getEditor();

    Document getDocument();

    Object getNavigationState();
}
