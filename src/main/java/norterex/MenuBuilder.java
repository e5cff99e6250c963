/*
 * Holds a menu's entries in one list: an action id is an item, null a separator, a string a
 * section of open windows, and an action object an item already shown. createMenu, createPopup and
 * populate build fresh items from the ids and a per-window action map. add with an action writes
 * into one lazily made menu instead.
 */
package norterex;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * A menu of a window by action id: entries, separators and a named section that the window fills,
 * built with the actions of one window.
 */
final class MenuBuilder {
    private final String title;
    private final List entries = new ArrayList();
    /**
     * Created on first use by getMenu and shared by every later call; the menus from createMenu
     * are separate objects.
     */
    private JMenu menu;

    MenuBuilder(String title) {
        this.title = title;
    }

    void add(ActionId id) {
        entries.add(id);
    }

    void addSeparator() {
        // Stored as null; the builders turn it into a real separator only when an item follows.
        entries.add(null);
    }

    /**
     * The "window" section lists the open windows of the program.
     */
    void addSection(String name) {
        entries.add(name);
    }

    boolean contains(ActionId id) {
        return entries.contains(id);
    }

    /**
     * Adds an action itself (a view's own menu): getMenu() shows it at once.
     */
    void add(AppAction action) {
        // A separator entry added just before this action becomes a real separator only if the
        // menu already shows an item. So add(a), addSeparator(), add(b) gives a, separator, b,
        // while a leading separator is dropped.
        if (!entries.isEmpty() && entries.get(entries.size() - 1) == null && getMenu().getMenuComponentCount() > 0) {
            getMenu().addSeparator();
        }
        entries.add(action);
        Action swingAction = action.getAction();
        getMenu().add(swingAction.getValue(Action.SELECTED_KEY) != null ? new JCheckBoxMenuItem(swingAction) : new JMenuItem(swingAction));
    }

    /**
     * The menu of the actions added themselves.
     */
    JMenu getMenu() {
        if (menu == null) {
            menu = new JMenu(title);
        }
        return menu;
    }

    JMenu createMenu(Map actions, FrameRegistry windows) {
        // A new menu on each call, shadowing the field, so each window gets its own items.
        JMenu menu = new JMenu(title);
        fill(menu.getPopupMenu(), actions, windows);
        return menu;
    }

    JPopupMenu createPopup(Map actions, FrameRegistry windows) {
        JPopupMenu popup = new JPopupMenu(title);
        fill(popup, actions, windows);
        return popup;
    }

    void populate(ContextPopup popup, Map actions) {
        fill(popup, actions, null);
    }

    private void fill(final JPopupMenu menu, Map actions, final FrameRegistry windows) {
        // Separators stay pending until an item is added, so leading and trailing ones vanish and
        // runs collapse: entries null, a, null, null, b give a, separator, b. Ids missing from the
        // map add nothing.
        boolean separator = false;
        for (Object entry : entries) {
            if (entry == null) {
                separator = menu.getComponentCount() > 0;
            }
            else if (entry instanceof ActionId && actions.get(entry) != null) {
                if (separator) {
                    menu.addSeparator();
                    separator = false;
                }
                Action action = ((AppAction) actions.get(entry)).getAction();
                JMenuItem item = action.getValue(Action.SELECTED_KEY) != null ? new JCheckBoxMenuItem(action) : new JMenuItem(action);
                item.setToolTipText(null);
                menu.add(item);
            }
            else if (entry instanceof String && windows != null) {
                if (separator) {
                    menu.addSeparator();
                }
                // On each opening, everything from this index to the end is replaced by one item
                // per open frame, which brings that frame to front.
                final int start = menu.getComponentCount();
                // the open windows are listed anew each time the menu opens
                menu.addPopupMenuListener(new PopupMenuListener() {
                    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                        while (menu.getComponentCount() > start) {
                            menu.remove(start);
                        }
                        for (Object window : windows.getFrames()) {
                            final Frame frame = (Frame) window;
                            menu.add(new JMenuItem(new AbstractAction(frame.getTitle()) {
                                public void actionPerformed(ActionEvent event) {
                                    frame.toFront();
                                }
                            }));
                        }
                    }

                    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
                    }

                    public void popupMenuCanceled(PopupMenuEvent e) {
                    }
                });
            }
        }
    }
}
