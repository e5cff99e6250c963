/*
 * Forwards cursor changes to a shared CursorManager, passing itself as the source of the change;
 * resetting sends null as the cursor.
 */
package norterex;

import java.awt.Cursor;

final class CursorUpdater implements CursorTarget {
    private final CursorManager cursorManager;

    CursorUpdater(CursorManager cursorManager) {
        this.cursorManager = cursorManager;
    }

    public void setCursor(Cursor cursor) {
        this.cursorManager.updateCursor(this, cursor);
    }

    public void resetCursor() {
        this.cursorManager.updateCursor(this, null);
    }
}
