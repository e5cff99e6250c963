package norterex;

import java.awt.Cursor;

/**
 * Something whose cursor can be set and reset.
 */
public interface CursorTarget {
    void setCursor(Cursor cursor);

    void resetCursor();
}
