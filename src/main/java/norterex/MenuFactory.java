/*
 * Turns fixed tables of command ids into the project window's menu bar, tool bar buttons and file
 * and directory context menus, taking each command from one shared map of actions by id.
 * buildMenuBar merges the window's actions into that map, so it must run before initToolBar and
 * the other tool bar adders, which otherwise find no commands. Menus refresh their commands' state
 * as they open, and context menus rebuild their contents as they open. Every menu item is
 * registered with the key bindings so its accelerator follows the settings; dispose clears the map
 * and detaches those bindings.
 */
package norterex;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Builds the project window's menu bar, tool bars and context menus from the commands registered
 * in the window's action map.
 */
public final class MenuFactory {
    /** The commands a directory context menu may hold, with the default menu's separators. */
    static final ActionId[] DIRECTORY_COMMANDS = {ActionIds.commit, ActionIds.stage, ActionIds.unstage, ActionIds.revert,
            null, ActionIds.showChanges, ActionIds.log, null, ActionIds.remove, ActionIds.delete, ActionIds.ignore, null,
            ActionIds.copyName, ActionIds.copyPath, ActionIds.copyRelativePath, ActionIds.revealInFinder};
    /** The commands a file context menu may hold, with the default menu's separators. */
    static final ActionId[] FILE_COMMANDS = {ActionIds.open, null, ActionIds.commit, ActionIds.stage, ActionIds.unstage,
            ActionIds.stageLines, ActionIds.revert, null, ActionIds.showChanges, ActionIds.compare2Files,
            ActionIds.conflictSolver, ActionIds.log, null, ActionIds.remove, ActionIds.delete, ActionIds.ignore, null,
            ActionIds.copyName, ActionIds.copyPath, ActionIds.copyRelativePath, ActionIds.revealInFinder};

    /**
     * Titles of the menu bar's menus, matched to the rows of MENUS by index; both arrays must keep
     * the same length and order.
     */
    private static final String[] MENU_TITLES = {"Project", "Edit", "View", "Local", "Remote", "Branch", "Query",
            "Submodule", "Window", "Help"};
    /**
     * One row per menu; null marks a separator, kept only between two commands that are present.
     */
    private static final ActionId[][] MENUS = {
            {ActionIds.projectOpen, ActionIds.projectOpenWorkingTree, ActionIds.projectCreate, ActionIds.projectClone, null,
                    ActionIds.projectManager, ActionIds.projectRemoveWorkingTree, ActionIds.projectClose, null,
                    ActionIds.customize, ActionSlot.CONFIG, null, WindowContext.EXIT},
            {ActionIds.copyName, ActionIds.copyPath, ActionIds.copyRelativePath, null, ActionIds.filter,
                    ActionIds.selectCommittableFiles, ActionIds.selectDirectory},
            {ActionIds.refresh, ActionSlot.REFRESH, ActionIds.stop, null, ActionIds.viewIgnored, ActionIds.viewUnchanged,
                    ActionIds.viewUnversioned, ActionIds.viewRecursive, null, ActionSlot.TREE_VIEW},
            {ActionIds.commit, ActionIds.stage, ActionIds.unstage, ActionIds.stageLines, ActionIds.revert, ActionIds.remove,
                    ActionIds.ignore, ActionIds.delete, null, ActionIds.reset, ActionIds.undoLastCommit, null,
                    ActionIds.stashSave, ActionIds.stashApply, ActionIds.stashDrop, null, ActionIds.adminCleanup},
            {ActionIds.fetch, ActionIds.push, ActionIds.sync},
            {ActionIds.branchAdd, ActionIds.branchAddTag, ActionIds.checkout, ActionIds.branchSwitch,
                    ActionIds.branchBrowse, null, ActionIds.merge, ActionIds.rebase, ActionIds.cherryPick},
            {ActionIds.log, ActionIds.showChanges, ActionIds.compare2Files, ActionIds.conflictSolver, ActionIds.open,
                    null, ActionSlot.COMMIT_TOOLS},
            {ActionIds.submoduleRegister, ActionIds.submoduleInit, ActionIds.submoduleReset, ActionIds.submoduleSync,
                    ActionIds.submoduleUnregister},
            {ActionIds.windowDirectories, ActionIds.windowFiles, ActionIds.windowOutput, ActionIds.windowPreview, null,
                    ActionIds.windowResetLayout, ActionSlot.LAYOUT, ActionSlot.PROJECT_INFO, ActionSlot.TITLE},
            {ActionSlot.HELP, ActionSlot.BROWSER, null, ActionIds.contactSupport, ActionIds.checkForNewVersion}};
    /**
     * Main tool bar commands; here null becomes a separator unconditionally.
     */
    private static final ActionId[] TOOL_BAR = {ActionIds.commit, ActionIds.fetch, ActionIds.push, null, ActionIds.log,
            ActionIds.refresh, ActionIds.stop};

    private final UiSettings menuModel;
    private final ProjectModel projectModel;
    /**
     * Filled by buildMenuBar and read by every fill and tool bar method; an id with no action is
     * skipped.
     */
    private final Map actions = new HashMap();
    private final JToolBar toolBar = new JToolBar();
    private JPopupMenu directoryPopup;
    /**
     * Registers itself for settings changes at construction and is detached again by dispose.
     */
    private final MenuKeyBindings keyBindings = new MenuKeyBindings(ApplicationCore.getInstance().getServices());
    private JPopupMenu filePopup;

    /**
     * A popup model over the directory command list with its separators, independent of any
     * window's actions.
     */
    public static PopupMenu createDirectoryPopupMenu() {
        return new PopupMenu(DIRECTORY_COMMANDS);
    }

    public static PopupMenu createFilePopupMenu() {
        return new PopupMenu(FILE_COMMANDS);
    }

    /**
     * The commands of the menu bar, in menu order.
     */
    static ActionId[] getMenuCommands() {
        // Flattens MENUS row by row, dropping separators: the Project row's 13 entries, three of
        // them null, give 10 ids.
        List ids = new java.util.ArrayList();
        for (int i = 0; i < MENUS.length; i++) {
            for (int j = 0; j < MENUS[i].length; j++) {
                if (MENUS[i][j] != null) {
                    ids.add(MENUS[i][j]);
                }
            }
        }
        return (ActionId[]) ids.toArray(new ActionId[ids.size()]);
    }

    public MenuFactory(UiSettings menuModel, UiSettings toolBarModel, ProjectModel projectModel) {
        this.menuModel = menuModel;
        this.projectModel = projectModel;
        // The tool bar cannot be dragged out of the window.
        toolBar.setFloatable(false);
    }

    /**
     * Where the window's commands are registered, by id.
     */
    public Map getSelectionActions() {
        // Returns the live map, not a copy: actions put here are found by any fill or tool bar
        // call made afterwards.
        return actions;
    }

    public JMenuBar buildMenuBar(ProjectWindow window, Map menuActions) {
        // Merged, not replaced: an id already present takes the new action.
        actions.putAll(menuActions);
        JMenuBar bar = new JMenuBar();
        for (int i = 0; i < MENUS.length; i++) {
            JMenu menu = new JMenu(MENU_TITLES[i]);
            fill(menu.getPopupMenu(), MENUS[i]);
            // A final copy for the listener, which refreshes exactly this menu's commands each
            // time it opens.
            final ActionId[] ids = MENUS[i];
            menu.addMenuListener(new MenuListener() {
                public void menuSelected(MenuEvent e) {
                    update(ids);
                }

                public void menuDeselected(MenuEvent e) {
                }

                public void menuCanceled(MenuEvent e) {
                }
            });
            // fill adds separators only before a command, so a menu none of whose commands are
            // present has no items and is left off the bar.
            if (menu.getItemCount() > 0) {
                bar.add(menu);
            }
        }
        // Built after the merge so the context menus find the window's actions; their entries come
        // from the current settings.
        directoryPopup = createPopup(menuModel.getDirectoryPopupMenu());
        filePopup = createPopup(menuModel.getFilePopupMenu());
        return bar;
    }

    public void initToolBar() {
        addButtons(toolBar, TOOL_BAR);
    }

    public void addFilesToolBar(ToolBarBuilder builder) {
        addButtons(builder.getToolBar(), new ActionId[]{ActionIds.viewIgnored, ActionIds.viewUnchanged,
                ActionIds.viewUnversioned, ActionIds.viewRecursive});
    }

    public void addOutputToolBar(ToolBarBuilder builder) {
        addButtons(builder.getToolBar(), new ActionId[]{ActionIds.clearOutput});
    }

    public void addChangesToolBar(List changesActions) {
        for (Object action : changesActions) {
            // Appended to the main tool bar after whatever it already holds.
            toolBar.add(createButton((AppAction) action));
        }
    }

    public JPopupMenu getDirectoryPopup() {
        return directoryPopup;
    }

    public JPopupMenu getFilePopup() {
        return filePopup;
    }

    public JComponent getToolBar() {
        return toolBar;
    }

    public void applyFilter(FilterSettings filter) {
        projectModel.applyFilter(filter);
    }

    public void dispose() {
        // After this, later fills and tool bar calls find no actions.
        actions.clear();
        keyBindings.dispose();
    }

    private JPopupMenu createPopup(final MenuDefinition definition) {
        final JPopupMenu popup = new JPopupMenu();
        // Entries are read as ids; null entries become separators, as in the menu bar.
        fill(popup, (ActionId[]) definition.getEntries().toArray(new ActionId[0]));
        // filled again as it opens, so that a change made with Customize shows at once
        popup.addPopupMenuListener(new PopupMenuListener() {
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                // The old items are dropped from the key bindings before they are removed, and
                // fill registers the new ones.
                keyBindings.unbind(popup.getComponents());
                popup.removeAll();
                fill(popup, (ActionId[]) definition.getEntries().toArray(new ActionId[0]));
            }

            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            }

            public void popupMenuCanceled(PopupMenuEvent e) {
            }
        });
        return popup;
    }

    private void fill(JPopupMenu menu, ActionId[] ids) {
        boolean separator = false;
        for (int i = 0; i < ids.length; i++) {
            // Looked up before the null check, so a null id never reaches the map.
            AppAction action = ids[i] != null ? (AppAction) actions.get(ids[i]) : null;
            if (ids[i] == null) {
                // A separator counts only once something is already in the menu, so a leading one
                // is dropped.
                separator = menu.getComponentCount() > 0;
            }
            else if (action != null) {
                if (separator) {
                    menu.addSeparator();
                    separator = false;
                }
                // Names the action if needed and refreshes its state before an item is made from
                // it.
                named(ids[i], action);
                action.update();
                JMenuItem item = action.getAction().getValue(Action.SELECTED_KEY) != null
                        ? new JCheckBoxMenuItem(action.getAction()) : new JMenuItem(action.getAction());
                // Menu items show no tool tip; tool bar buttons keep whatever the action gives
                // them.
                item.setToolTipText(null);
                menu.add(item);
                // Records the item and gives it the accelerator the settings hold for this id.
                keyBindings.bind(item, ids[i]);
            }
        }
    }

    /**
     * A menu shows its commands' state (enabled, checked) as it is when it opens.
     */
    private void update(ActionId[] ids) {
        for (int i = 0; i < ids.length; i++) {
            // Ids without an action in the map are skipped.
            if (ids[i] != null && actions.get(ids[i]) != null) {
                ((AppAction) actions.get(ids[i])).update();
            }
        }
    }

    private void addButtons(JToolBar bar, ActionId[] ids) {
        for (int i = 0; i < ids.length; i++) {
            AppAction action = ids[i] != null ? (AppAction) actions.get(ids[i]) : null;
            if (ids[i] == null) {
                // Unlike in menus, a tool bar separator is added even when no button stands on one
                // side.
                bar.addSeparator();
            }
            else if (action != null) {
                named(ids[i], action);
                action.update();
                bar.add(createButton(action));
            }
        }
    }

    private static AbstractButton createButton(AppAction action) {
        // The button is built on the Swing action, so it shares that action's text and enabled
        // state.
        JButton button = new JButton(action.getAction());
        // Clicking a button leaves the keyboard focus where it was in the window.
        button.setFocusable(false);
        return button;
    }

    private static void named(ActionId id, AppAction action) {
        // An action that already has a name keeps it; otherwise the display name for its id is
        // looked up.
        if (action.getAction().getValue(Action.NAME) == null) {
            action.setName(ActionNames.get(id));
        }
    }
}
