package norterex;

import java.awt.Cursor;

/**
 * Takes the cursors that its targets set; a null cursor clears the one the source had set.
 */
abstract class CursorManager {
    abstract void updateCursor(CursorTarget source, Cursor cursor);
}
