/*
 * Defines the ids of the text window's actions, registers their names, tool tips and shortcut keys
 * on an ActionSet, and adds them to menus in groups (undo, edit, go to, view); the editable flag
 * decides which of them exist.
 */
package norterex;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

/**
 * The actions of a text window: editing, finding and going to a line, with their menu items.
 */
final class TextActions {
    static final ActionId UNDO = ActionId.of("text-undo");
    static final ActionId REDO = ActionId.of("text-redo");
    static final ActionId CUT = ActionId.of("text-cut");
    static final ActionId COPY = ActionId.of("text-copy");
    static final ActionId PASTE = ActionId.of("text-paste");
    static final ActionId DELETE = ActionId.of("text-delete");
    static final ActionId FIND = ActionId.of("text-find");
    static final ActionId FIND_NEXT = ActionId.of("text-find-next");
    static final ActionId FIND_PREVIOUS = ActionId.of("text-find-previous");
    static final ActionId GO_TO_LINE = ActionId.of("text-go-to-line");
    /**
     * SELECT_ALL reuses the id from MenuActionBinder and is not defined by defineActions here.
     */
    static final ActionId SELECT_ALL = MenuActionBinder.SELECT_ALL;

    private TextActions() {
    }

    /**
     * Without editable, the actions that change the text are not defined.
     */
    static void defineActions(ActionSet actions, boolean editable) {
        // Undo, redo, cut, paste and delete change the text, so a read-only window gets only copy,
        // find and go to line.
        if (editable) {
            actions.define(UNDO, "Undo", "Undo the last change.").withKey(KeyEvent.VK_Z, ShortcutKeys.menuMask);
            // Redo is the undo key with Shift added: the menu mask ORed with SHIFT_MASK on Z.
            actions.define(REDO, "Redo", "Redo the last undone change.").withKey(KeyEvent.VK_Z, ShortcutKeys.menuMask | InputEvent.SHIFT_MASK);
            actions.define(CUT, "Cut", "Cut the selected text.").withKey(KeyEvent.VK_X, ShortcutKeys.menuMask);
            actions.define(PASTE, "Paste", "Paste the text of the clipboard.").withKey(KeyEvent.VK_V, ShortcutKeys.menuMask);
            actions.define(DELETE, "Delete", "Delete the selected text.").withKey(KeyEvent.VK_DELETE, 0);
        }
        actions.define(COPY, "Copy", "Copy the selected text.").withKey(KeyEvent.VK_C, ShortcutKeys.menuMask);
        actions.define(FIND, "Find...", "Find a text.").withKey(KeyEvent.VK_F, ShortcutKeys.menuMask);
        actions.define(FIND_NEXT, "Find Next", "Find the text again, further down.").withKey(KeyEvent.VK_F3, 0);
        // Find Previous is Find Next's F3 with Shift held, so the two differ only by that
        // modifier.
        actions.define(FIND_PREVIOUS, "Find Previous", "Find the text again, further up.").withKey(KeyEvent.VK_F3, InputEvent.SHIFT_MASK);
        actions.define(GO_TO_LINE, "Go to Line...", "Go to a line by its number.").withKey(KeyEvent.VK_L, ShortcutKeys.menuMask);
    }

    /**
     * Adds UNDO and REDO, which defineActions defines only when editable.
     */
    static void addUndoItems(MenuDefinition menu) {
        menu.addItem(UNDO);
        menu.addItem(REDO);
    }

    /**
     * Items go in the order Cut, Copy, Paste, Delete; with editable false only Copy is added,
     * matching the actions defineActions leaves out.
     */
    static void addEditItems(MenuDefinition menu, boolean editable) {
        if (editable) {
            menu.addItem(CUT);
        }
        menu.addItem(COPY);
        if (editable) {
            menu.addItem(PASTE);
            menu.addItem(DELETE);
        }
    }

    static void addGoToItems(MenuDefinition menu) {
        menu.addItem(GO_TO_LINE);
    }

    static void addViewItems(MenuDefinition menu) {
        menu.addItem(FIND);
        menu.addItem(FIND_NEXT);
        menu.addItem(FIND_PREVIOUS);
    }
}
