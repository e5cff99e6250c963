/*
 * Builds the file editor's menu bar and wires its actions. A static block builds, once per class,
 * the action set and a menu model. The set holds save, save as, text and window actions with their
 * shortcuts, and the model has File, Edit, Go To, View and Window menus. Each instance binds the
 * ids in that shared set to handlers from one editor window and its action provider. createMenuBar
 * then renders the shared model with this instance's bindings and fills the Window menu from the
 * given window.
 */
package norterex;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Map;

import javax.swing.JMenuBar;
import javax.swing.text.JTextComponent;

public final class FileEditorMenu extends MenuActionBinder
{
	public static ActionSet getActionSet()
	{
		return actionSet;
	}

	public static Map getActionMap()
	{
		return actionSet.getActionMap();
	}

	public FileEditorMenu( final EditorWindow context, final EditorActionProvider actionListener, final AcceleratorSettings storage, final NestedState nestedState )
	{
		// Passes the shared action set and mapping, so every editor menu uses the same definitions
		// and only the bindings below differ per instance.
		super(actionSet, registry, storage.getEditorAccelerators(), nestedState, context);

		// Cut, copy and paste act on this text component taken from the provider.
		final JTextComponent viewMenu = actionListener.getTextTarget();
		bind(saveAction, actionListener.getSaveAction());
		bind(saveAsAction, actionListener.getSaveAsAction());
		bind(WindowActions.CLOSE, context.getCloseHandler());
		bind(TextActions.UNDO, actionListener.getUndoSupport().getUndoAction());
		bind(TextActions.REDO, actionListener.getUndoSupport().getRedoAction());
		bind(TextActions.CUT, EditActions.cut(viewMenu));
		bind(TextActions.COPY, EditActions.copy(viewMenu));
		bind(TextActions.PASTE, EditActions.paste(viewMenu));
		bind(TextActions.DELETE, actionListener.getDeleteAction());

		// The find support itself handles Find, while its own next and previous actions handle
		// repeated searches.
		final FindSupport scrollMenu = actionListener.getFindSupport();
		bind(TextActions.FIND, scrollMenu);
		bind(TextActions.FIND_NEXT, scrollMenu.getFindNextAction());
		bind(TextActions.FIND_PREVIOUS, scrollMenu.getFindPreviousAction());
		bind(TextActions.GO_TO_LINE, actionListener.getGoToLineAction());
		bind(TextActions.SELECT_ALL, actionListener.getSelectAllAction());
	}

	@Override
	protected MenuController createController( final MenuHost component )
	{
		return new MenuController(component, menuModel, actionSet, actionSet.getActionMap());
	}

	public JMenuBar createMenuBar( final EditorWindow window )
	{
		// The Window menu placeholder is filled from the window's menu source, and the other items
		// come from this instance's bindings.
		return menuModel.createMenuBar(getBindings(), window.getWindowMenuSource());
	}

	private static ActionSet buildActions()
	{
		final ActionSet actions = new ActionSet();
		registerDefaults(actions);
		// Save uses the menu shortcut mask plus S, and Save As adds Shift to the same key, so the
		// two differ only by Shift.
		actions.define(saveAction, EditorTexts.getSaveLabel(), EditorTexts.getSaveTooltip()).withKey(KeyEvent.VK_S, ShortcutKeys.menuMask);
		actions.define(saveAsAction, EditorTexts.getSaveAsLabel(), EditorTexts.getSaveAsTooltip()).withKey(KeyEvent.VK_S, ShortcutKeys.menuMask | InputEvent.SHIFT_MASK);
		TextActions.defineActions(actions, true);
		WindowActions.define(actions);
		return actions;
	}

	private static MenuBarModel buildMenuModel()
	{
		final MenuBarModel menu = new MenuBarModel("File Editor/Viewer");
		menu.addMenu(createFileMenu());
		menu.addMenu(createEditMenu());
		menu.addMenu(createGoToMenu());
		menu.addMenu(createViewMenu());
		menu.addMenu(createWindowMenu());
		menu.complete();
		return menu;
	}

	private static MenuDefinition createFileMenu()
	{
		final MenuDefinition menu = new MenuDefinition(EditorTexts.getFileMenuTitle());
		menu.addItem(saveAction);
		menu.addItem(saveAsAction);
		menu.addSeparator();
		menu.addItem(WindowActions.CLOSE);
		return menu;
	}

	private static MenuDefinition createEditMenu()
	{
		final MenuDefinition menu = new MenuDefinition(EditorTexts.getEditMenuTitle());
		TextActions.addUndoItems(menu);
		menu.addSeparator();
		TextActions.addEditItems(menu, true);
		addDefaultItems(menu);
		return menu;
	}

	private static MenuDefinition createGoToMenu()
	{
		final MenuDefinition menu = new MenuDefinition(EditorTexts.getGoToMenuTitle());
		TextActions.addGoToItems(menu);
		return menu;
	}

	private static MenuDefinition createViewMenu()
	{
		final MenuDefinition menu = new MenuDefinition(EditorTexts.getViewMenuTitle());
		TextActions.addViewItems(menu);
		return menu;
	}

	private static MenuDefinition createWindowMenu()
	{
		final MenuDefinition menu = new MenuDefinition(ConflictSolverTexts.getWindowMenu());
		// "window" names the slot that createMenuBar fills for each window.
		menu.addPlaceholder("window");
		return menu;
	}

	private static final ActionMapping registry;
	private static final MenuBarModel menuModel;
	private static final ActionSet actionSet;
	private static final ActionId saveAction;
	private static final ActionId saveAsAction;

	static
	{
		// The ids are assigned before buildActions and buildMenuModel run because both read
		// saveAction and saveAsAction. Static blocks run top to bottom, so reordering these lines
		// would hand those builders null ids.
		saveAction = ActionId.of("file-save");
		saveAsAction = ActionId.of("file-save-as");
		registry = new ActionMapping();
		actionSet = buildActions();
		menuModel = buildMenuModel();
	}
}
