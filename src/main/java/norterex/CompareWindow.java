/*
 * Builds a compare window's File, Edit, View and Go To menus and its tool bar around a
 * MergeEditor, and hands them and the editor's component to the frame base through the create
 * methods. Every keyed command goes through add, which picks the user's key stroke or a default
 * and registers the action with the editor. Save, reload and closing all turn on the editor's
 * modified flag, and the whitespace and case toggles flip the editor's options and refresh it.
 * With a merge pane the window gets two take commands and a choice of layouts; without one it gets
 * a single take command.
 */
package norterex;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.IOException;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

/**
 * The window of a compare, of the Conflict Solver and of Stage Lines: the panes of its MergeEditor
 * with the window's commands in its menus and tool bar.
 */
final class CompareWindow extends AbstractFrame {
    /**
     * These ids are the keys looked up in the accelerator map; commands added with a null id never
     * consult it.
     */
    static final ActionId SAVE = ActionId.of("compare-save");
    static final ActionId RELOAD = ActionId.of("compare-reload");
    static final ActionId CLOSE = ActionId.of("compare-close");
    static final ActionId PREVIOUS = ActionId.of("compare-previous");
    static final ActionId NEXT = ActionId.of("compare-next");
    static final ActionId TAKE_LEFT = ActionId.of("compare-take-left");
    static final ActionId TAKE_RIGHT = ActionId.of("compare-take-right");

    private final MergeEditor editor;
    private final AcceleratorMap accelerators;
    private final JMenuBar menuBar = new JMenuBar();
    private final JToolBar toolBar = new JToolBar();

    /**
     * Without editable, the window offers no saving; the callbacks, if any, learn of each save.
     */
    CompareWindow(FrameRegistry registry, String title, final MergeEditor editor, AcceleratorMap accelerators, boolean editable,
            final CompareCallbacks callbacks) {
        super(registry);
        this.editor = editor;
        this.accelerators = accelerators;
        setTitle(title);
        toolBar.setFloatable(false);
        // Decides whether the Go To commands speak of conflicts or of changes.
        final boolean conflicts = editor.conflicts;

        JMenu file = new JMenu(ConflictSolverTexts.getFileMenu());
        if (editable) {
            AppAction save = new AppAction() {
                // Save is enabled only while the editor holds unsaved modifications, on top of the
                // base action's own condition.
                protected boolean isEnabled() {
                    return super.isEnabled() && editor.isModified();
                }

                public void perform() {
                    // Callbacks hear of a save only when the editor reports that saving succeeded;
                    // with null callbacks the save still happens.
                    if (editor.save(getDialogOwner()) && callbacks != null) {
                        callbacks.saved();
                    }
                }
            };
            save.setName(SaveMessages.getMenuText());
            save.setDescription(SaveMessages.getTooltip());
            save.getAction().putValue(Action.SMALL_ICON, CompareIcons.getSaveIcon());
            add(file, SAVE, save, KeyStroke.getKeyStroke(KeyEvent.VK_S, ShortcutKeys.menuMask), true);
        }
        AppAction reload = new AppAction() {
            public void perform() {
                // An unmodified editor reloads at once; a modified one reloads only after the user
                // confirms the discard. A failed read only shows an error, and the window stays
                // open.
                if (!editor.isModified() || MessageDialogs.confirm(ReloadText.getTitle(), "Do you want to discard the modifications?", null,
                        ReloadText.getLabel(), true, getDialogOwner())) {
                    try {
                        editor.load();
                    }
                    catch (IOException e) {
                        MessageDialogs.showError(ReloadText.getTitle(), "Could not read the files.", e.getMessage(), getDialogOwner());
                    }
                }
            }
        };
        reload.setName(ReloadText.getLabel());
        reload.setDescription(ReloadText.getDescription());
        add(file, RELOAD, reload, KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), true);
        file.addSeparator();
        // Close gets a key stroke but no tool bar button, as the final false says.
        AppAction close = new CloseWindowAction(this);
        close.setName("Close");
        add(file, CLOSE, close, KeyStroke.getKeyStroke(KeyEvent.VK_W, ShortcutKeys.menuMask), false);
        menuBar.add(file);

        JMenu edit = new JMenu(ConflictSolverTexts.getEditMenu());
        // Undo, redo and the clipboard commands act only on the editable pane's text component.
        JTextComponent text = editor.getEditablePane().getEditor();
        UndoSupport undo = new UndoSupport(text);
        add(edit, null, undo.getUndoAction(), null, false);
        add(edit, null, undo.getRedoAction(), null, false);
        edit.addSeparator();
        add(edit, null, EditActions.cut(text), null, false);
        add(edit, null, EditActions.copy(text), null, false);
        add(edit, null, EditActions.paste(text), null, false);
        add(edit, null, EditActions.delete(text), null, false);
        edit.addSeparator();
        toolBar.addSeparator();
        // Without a merge pane, one take command is bound to the first context; with one, Take
        // Left and Take Right bind to the first and second contexts. The single command reuses the
        // TAKE_LEFT id, so a key stroke set for Take Left applies to it too.
        ChangeContext first = (ChangeContext) editor.getContexts().get(0);
        if (editor.mergePane == null) {
            add(edit, TAKE_LEFT, take(first, "Take Change", "Copy the change at the caret to the other side."),
                    KeyStroke.getKeyStroke(KeyEvent.VK_T, ShortcutKeys.menuMask), true);
        }
        else {
            ChangeContext second = (ChangeContext) editor.getContexts().get(1);
            add(edit, TAKE_LEFT, take(first, "Take Left", "Take the change at the caret of the left side."),
                    KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, InputEvent.ALT_MASK), true);
            add(edit, TAKE_RIGHT, take(second, "Take Right", "Take the change at the caret of the right side."),
                    KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, InputEvent.ALT_MASK), true);
        }
        menuBar.add(edit);

        JMenu view = new JMenu(ConflictSolverTexts.getViewMenu());
        toolBar.addSeparator();
        AppAction whitespace = new AppAction() {
            public void perform() {
                // The option is flipped, then mirrored into SELECTED_KEY so the menu check box and
                // the tool bar toggle, which share this action, both show the new state; refresh
                // then compares again.
                editor.options.setIgnoreWhitespace(!editor.options.isIgnoreWhitespace());
                getAction().putValue(Action.SELECTED_KEY, Boolean.valueOf(editor.options.isIgnoreWhitespace()));
                editor.refresh();
            }
        };
        whitespace.setName(CompareTexts.ignoreWhitespaceName());
        whitespace.setDescription(CompareTexts.ignoreWhitespaceDescription());
        // The starting selected state is read from the options, so the controls match them when
        // the window opens.
        whitespace.getAction().putValue(Action.SELECTED_KEY, Boolean.valueOf(editor.options.isIgnoreWhitespace()));
        whitespace.getAction().putValue(Action.SMALL_ICON, CompareIcons.getIgnoreWhitespaceIcon());
        view.add(new JCheckBoxMenuItem(whitespace.getAction()));
        toolBar.add(button(new JToggleButton(whitespace.getAction())));
        // Neither toggle goes through add, so they get no key stroke and are not registered with
        // the editor.
        AppAction ignoreCase = new AppAction() {
            public void perform() {
                editor.options.setIgnoreCase(!editor.options.isIgnoreCase());
                getAction().putValue(Action.SELECTED_KEY, Boolean.valueOf(editor.options.isIgnoreCase()));
                editor.refresh();
            }
        };
        ignoreCase.setName(CompareTexts.ignoreCaseName());
        ignoreCase.setDescription(CompareTexts.ignoreCaseDescription());
        ignoreCase.getAction().putValue(Action.SELECTED_KEY, Boolean.valueOf(editor.options.isIgnoreCase()));
        // Ignore case sits only in the View menu, with no tool bar button and no icon.
        view.add(new JCheckBoxMenuItem(ignoreCase.getAction()));
        if (editor.mergePane != null) {
            view.addSeparator();
            ButtonGroup group = new ButtonGroup();
            // The four layouts become radio items in one ButtonGroup, so only one is selected at a
            // time; ALL is marked selected at start without asking the editor for its mode.
            SplitMode[] modes = {SplitMode.ALL, SplitMode.LEFT_AND_RIGHT_ABOVE_MERGE, SplitMode.LEFT_AND_MERGE, SplitMode.MERGE_AND_RIGHT};
            for (int i = 0; i < modes.length; i++) {
                // A final copy per pass lets each anonymous action keep its own mode.
                final SplitMode mode = modes[i];
                AppAction layoutAction = new AppAction() {
                    public void perform() {
                        editor.setMode(mode);
                    }
                };
                layoutAction.setName(mode.toString());
                JRadioButtonMenuItem item = new JRadioButtonMenuItem(layoutAction.getAction());
                item.setSelected(mode == SplitMode.ALL);
                group.add(item);
                view.add(item);
            }
        }
        menuBar.add(view);

        JMenu goTo = new JMenu(ConflictSolverTexts.getGoToMenu());
        toolBar.addSeparator();
        // ActionPair supplies both moves over the editor; previous gets Shift+F7 and next gets F7
        // by default.
        ActionPair pair = new ActionPair(editor);
        AppAction previous = pair.getPrimaryAction();
        previous.setName(conflicts ? ConflictSolverTexts.getPreviousConflictName() : "Previous Change");
        previous.setDescription(conflicts ? ConflictSolverTexts.getPreviousConflictDescription() : "Go to previous change.");
        add(goTo, PREVIOUS, previous, KeyStroke.getKeyStroke(KeyEvent.VK_F7, InputEvent.SHIFT_MASK), true);
        AppAction next = pair.getSecondaryAction();
        next.setName(conflicts ? ConflictSolverTexts.getNextConflictName() : "Next Change");
        next.setDescription(conflicts ? ConflictSolverTexts.getNextConflictDescription() : "Go to next change.");
        add(goTo, NEXT, next, KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0), true);
        menuBar.add(goTo);
        // Runs last, once the menu bar and tool bar that createMenuBar and createToolBar return
        // have been filled.
        initWindow();
    }

    @Override
    protected JMenuBar createMenuBar() {
        return menuBar;
    }

    @Override
    protected JComponent createToolBar() {
        return toolBar;
    }

    @Override
    protected JComponent createContentPane() {
        return editor.getComponent();
    }

    MergeEditor getEditor() {
        return editor;
    }

    @Override
    protected Dimension computeWindowSize() {
        // Three quarters of the usable screen in each direction, with integer division: bounds of
        // 1920 by 1040 give 1440 by 780.
        Rectangle r = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
        return new Dimension(r.width * 3 / 4, r.height * 3 / 4);
    }

    @Override
    public boolean confirmClose(boolean isExit) {
        if (!editor.isModified()) {
            return true;
        }
        int choice = MessageDialogs.askChoice(getTitle(), "Do you want to save the modifications?", null, SaveMessages.getButtonText(), "Discard",
                true, getDialogOwner());
        // FIRST saves and closes only if the save succeeds; SECOND discards and closes; any other
        // answer, such as cancelling, keeps the window open. The && binds before the ||.
        return choice == MessageDialogs.SECOND || choice == MessageDialogs.FIRST && editor.save(getDialogOwner());
    }

    private AppAction take(ChangeContext context, String name, String description) {
        AppAction action = new TakeChangeAction(context);
        action.setName(name);
        action.setDescription(description);
        return action;
    }

    /**
     * Puts the action in the menu (and the tool bar), with the key stroke of the accelerators or
     * else the default one, and has the editor keep its enabled state up to date.
     */
    private void add(JMenu menu, ActionId id, AppAction action, KeyStroke defaultKey, boolean inToolBar) {
        // Falls back to the default key when there is no id, no map, or no entry for the id in the
        // map.
        KeyStroke key = id != null && accelerators != null ? accelerators.get(id) : null;
        action.setAccelerator(key != null ? key : defaultKey);
        menu.add(action.getAction());
        if (inToolBar) {
            toolBar.add(button(new JButton(action.getAction())));
        }
        editor.addAction(action);
    }

    private static AbstractButton button(AbstractButton button) {
        // Tool bar buttons take no focus, so clicking them leaves keyboard focus where it was.
        button.setFocusable(false);
        return button;
    }
}
