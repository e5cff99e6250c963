/*
 * Defines the log window's actions, their shortcuts and menus, and binds each one to an
 * implementation for one log view. A static initializer defines every action id in the shared
 * ActionSet after the common ones, finishes the set and builds the menu bar layout once for all
 * instances. The constructor then adds concrete actions that use this view's repository, task
 * context, caches and table. Menus and popups name actions only by id and are filled from
 * getActions() when built, so an id needs both a definition in the static block and an action
 * added in the constructor.
 */
package norterex;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

final class LogViewActions extends ViewActions
{
   private static final ActionId REFRESH = ActionId.of( "refresh" );
   private static final ActionId SELECT_BRANCH = ActionId.of( "select-branch" );
   
   private static final ActionId COPY_MESSAGE = ActionId.of( "copyMessage" );
   private static final ActionId COPY_NAME = ActionId.of( "copyName" );
   private static final ActionId COPY_RELATIVE_PATH = ActionId.of( "copyRelativePath" );
   private static final ActionId COPY_SHA = ActionId.of( "copySha" );
   
   private static final ActionId GOTO_CHILDREN_COMMIT = ActionId.of( "gotoChildrenCommit" );
   private static final ActionId GOTO_PARENTS_COMMIT = ActionId.of( "gotoParentsCommit" );
   
   private static final ActionId PREVIEW_IGNORE_CASE_CHANGE = ActionId.of( "previewIgnoreCaseChange" );
   private static final ActionId PREVIEW_IGNORE_WHITESPACES = ActionId.of( "previewIgnoreWhitespaces" );
   private static final ActionId PREVIEW_NEXT = ActionId.of( "previewNext" );
   private static final ActionId PREVIEW_PREVIOUS = ActionId.of( "previewPrevious" );
   private static final ActionId PREVIEW_SETTINGS = ActionId.of( "previewSettings" );
   
   private static final ActionId COMPARE = ActionId.of( "compare" );
   private static final ActionId COMPARE_WITH_WORKING_TREE = ActionId.of( "compareWithWorkingTree" );
   private static final ActionId SAVE_AS = ActionId.of( "saveAs" );
   private static final ActionId CHERRY_PICK = ActionId.of( "cherryPick" );
   
   private static final ActionId VIEW_RESET_LAYOUT = ActionId.of( "viewResetLayout" );
   private static final ActionId VIEW_TABLE_COLUMNS = ActionId.of( "viewTableColumns" );
   
   private static final ActionId WINDOW_COMMITS = ActionId.of( "windowCommits" );
   private static final ActionId WINDOW_DETAILS = ActionId.of( "windowDetails" );
   private static final ActionId WINDOW_DIRECTORIES = ActionId.of( "windowDirectories" );
   private static final ActionId WINDOW_FILES = ActionId.of( "windowFiles" );
   private static final ActionId WINDOW_MESSAGE = ActionId.of( "windowMessage" );
   private static final ActionId WINDOW_PREVIEW = ActionId.of( "windowPreview" );

   /**
    * Handed to the superclass only; getActionMap and createScope read the map from actionGroup
    * instead.
    */
   private static final ActionMapping actionMap = new ActionMapping();
   private static final ActionSet actionGroup = new ActionSet();
   /**
    * Built once after all definitions and shared by every instance; getMenuBar creates a real
    * JMenuBar from it for each view.
    */
   private static final MenuBarBuilder menuBar;
   
   static {
      // The common actions go in first, so the definitions below add to them.
      addCommonActions( actionGroup );
      
      // F5 with no modifiers.
      actionGroup.define( REFRESH, "Refresh", "Refresh the log view." ).withKey( KeyEvent.VK_F5, 0 ).withIcon( Icons.refresh() );
      // O together with the platform's menu shortcut mask.
      actionGroup.define( SELECT_BRANCH, UiTexts.menuLabel( "Select Branch" ), "Select the shown branch or current working tree commit." ).withKey( 'O', ShortcutKeys.menuMask );

      actionGroup.define( COPY_MESSAGE, "Copy Message", "Copy the message of the selected commit." );
      actionGroup.define( COPY_NAME, "Copy Name", "Copy the name of the selected item to the clipboard." );
      // The arguments to defineWithKey are the keystroke, name, description and icon; no icon
      // here.
      actionGroup.defineWithKey( COPY_RELATIVE_PATH, KeyStrokes.COPY_PATH, "Copy Relative Path", "Copy the path relative to the working tree root of the selected item to the clipboard.", null );
      actionGroup.define( COPY_SHA, "Copy ID", "Copy the SHA ID of the selected commit." );

      // Alt+Shift+Up moves to a child (next) commit and Alt+Shift+Down to a parent (previous) one;
      // Alt alone is used by the preview change keys below.
      actionGroup.defineWithKey( GOTO_CHILDREN_COMMIT, KeyStroke.getKeyStroke( KeyEvent.VK_UP, InputEvent.ALT_MASK | InputEvent.SHIFT_MASK ), "Select Next Commit", "Select the next commit, if multiple exist, you will have the choice.", null );
      actionGroup.defineWithKey( GOTO_PARENTS_COMMIT, KeyStroke.getKeyStroke( KeyEvent.VK_DOWN, InputEvent.ALT_MASK | InputEvent.SHIFT_MASK ), "Select Previous Commit", "Select the previous commit, if multiple exist, you will have the choice.", null );

      actionGroup.define( PREVIEW_IGNORE_WHITESPACES, CompareTexts.ignoreWhitespaceName(), CompareTexts.ignoreWhitespaceDescription() );
      actionGroup.define( PREVIEW_IGNORE_CASE_CHANGE, CompareTexts.ignoreCaseName(), CompareTexts.ignoreCaseDescription() );
      // On Mac the previous and next change actions get no keystroke; elsewhere they use Alt+Up
      // and Alt+Down.
      actionGroup.defineWithKey( PREVIEW_PREVIOUS, HeadlessCheck.isMac() ? null : KeyStroke.getKeyStroke( KeyEvent.VK_UP, InputEvent.ALT_MASK ), "Previous Change", "Show previous change.", Icons.previousChange() );
      actionGroup.defineWithKey( PREVIEW_NEXT, HeadlessCheck.isMac() ? null : KeyStroke.getKeyStroke( KeyEvent.VK_DOWN, InputEvent.ALT_MASK ), "Next Change", "Show next change.", Icons.nextChange() );
      actionGroup.define( PREVIEW_SETTINGS, PreviewTexts.settingsName(), "Configure the view settings for the compare preview. The defaults can be changed in the preferences." );

      // M with the menu mask.
      actionGroup.defineWithKey( COMPARE, KeyStroke.getKeyStroke( KeyEvent.VK_M, ShortcutKeys.menuMask ), "Show Changes", "Show changes between commits.", Icons.compare() );
      // A null keystroke means no shortcut.
      actionGroup.defineWithKey( COMPARE_WITH_WORKING_TREE, null, LogTexts.compareWithWorkingTreeName(), LogTexts.compareWithWorkingTreeDescription(), null );
      actionGroup.defineWithKey( SAVE_AS, null, UiTexts.menuLabel( "Save As" ), "Save the selected file from the repository as a local file.", null );
      actionGroup.define( CHERRY_PICK, UiTexts.menuLabel( Messages.title() ), "Apply the selected commit, or the changes of its selected file, to the working tree." );

      actionGroup.define( VIEW_RESET_LAYOUT, "Reset Layout", "Reset the tool windows to their default locations." );
      actionGroup.define( VIEW_TABLE_COLUMNS, UiTexts.menuLabel( "Table Columns" ), "Configure table columns." );

      // Window shortcuts are the menu mask plus Shift with digits: commits 1, message 2, details
      // 3, directories 4, files 5, preview 6, which is the order of the Window menu.
      actionGroup.define( WINDOW_COMMITS, LogTexts.commitsWindow(), LogTexts.showWindowDescription( LogTexts.commitsWindow() ) ).withKey( '1', ShortcutKeys.menuMask | InputEvent.SHIFT_MASK );
      actionGroup.define( WINDOW_DETAILS, LogTexts.detailsWindow(), LogTexts.showWindowDescription( LogTexts.detailsWindow() ) ).withKey( '3', ShortcutKeys.menuMask | InputEvent.SHIFT_MASK );
      actionGroup.define( WINDOW_DIRECTORIES, LogTexts.directoriesWindow(), LogTexts.showWindowDescription( LogTexts.directoriesWindow() ) ).withKey( '4', ShortcutKeys.menuMask | InputEvent.SHIFT_MASK );
      actionGroup.define( WINDOW_FILES, LogTexts.filesWindow(), LogTexts.showWindowDescription( LogTexts.filesWindow() ) ).withKey( '5', ShortcutKeys.menuMask | InputEvent.SHIFT_MASK );
      actionGroup.define( WINDOW_MESSAGE, LogTexts.messageWindow(), LogTexts.showWindowDescription( LogTexts.messageWindow() ) ).withKey( '2', ShortcutKeys.menuMask | InputEvent.SHIFT_MASK );
      actionGroup.define( WINDOW_PREVIEW, LogTexts.previewWindow(), LogTexts.showWindowDescription( LogTexts.previewWindow() ) ).withKey( '6', ShortcutKeys.menuMask | InputEvent.SHIFT_MASK );

      // Must run after every define and before createMenuBar, which refers to the finished set.
      ActionGroups.finish( actionGroup );
      menuBar = createMenuBar();
   }
   
   public static ActionSet getActionGroup()
   {
      return actionGroup;
   }

   public static Map getActionMap()
   {
      // This returns actionGroup.getActionMap(), not the actionMap field.
      return actionGroup.getActionMap();
   }

   private final CompareAction compareAction;

   public LogViewActions( EventSource context, LogFrame frame, LogPreviewActions previewActions, 
                                  LogViewLayout layout, JComponent commits, AppAction branchSelectAction, ColumnSettings columnSettings,
                                  LocalRepository localRepository, TaskContext taskContext, LogTable table, 
                                  RepositoryPresetProvider repositoryPresetProvider, RepositoryContextFactory checkoutCache, FileCacheLookup fileCache, LogView view,
                                  HistoryHandler historyHandler )
   {
      // The superclass gets the shared static set and map plus the key bindings of the preset.
      super( actionGroup, actionMap, repositoryPresetProvider.getKeyBindings(), context, frame );

      // One content provider is shared by both compare actions.
      FileContentProvider fileContentProvider = repositoryPresetProvider.getContentProviderFactory().create( frame, localRepository );

      // Kept in a field so that getCompareAction can return it.
      compareAction = new CompareAction( context, taskContext, checkoutCache, fileCache, fileContentProvider, localRepository );

      // The CLOSE id is defined by LogView and is bound here to the frame's close action.
      addContextAction( LogView.CLOSE, frame.getCloseAction(), context );
      addAction( LogViewActions.REFRESH, new LogRefreshAction( view, historyHandler, checkoutCache, taskContext, localRepository ) );
      addContextAction( SELECT_BRANCH, new SelectBranchAction( branchSelectAction ), context );

      addAction( LogViewActions.COPY_MESSAGE, LogCopyActions.copyMessage( context ) );
      addAction( LogViewActions.COPY_NAME, LogCopyActions.copyName( context ) );
      addAction( LogViewActions.COPY_RELATIVE_PATH, LogCopyActions.copyRelativePath( context ) );
      addAction( LogViewActions.COPY_SHA, LogCopyActions.copySha( context ) );

      // Both navigation actions get the same table, history and repository.
      addAction( LogViewActions.GOTO_CHILDREN_COMMIT, CommitNavigation.gotoChildren( context, table, repositoryPresetProvider.getHistory(), localRepository ) );
      addAction( LogViewActions.GOTO_PARENTS_COMMIT, CommitNavigation.gotoParents( context, table, repositoryPresetProvider.getHistory(), localRepository ) );

      addContextAction( PREVIEW_IGNORE_CASE_CHANGE, previewActions.ignoreCaseAction(), context );
      addContextAction( PREVIEW_IGNORE_WHITESPACES, previewActions.ignoreWhitespaceAction(), context );
      addAction( PREVIEW_NEXT, previewActions.nextChangeAction( localRepository ) );
      addAction( PREVIEW_PREVIOUS, previewActions.previousChangeAction( localRepository ) );
      addContextAction( PREVIEW_SETTINGS, previewActions.settingsAction( localRepository ), context );

      addAction( LogViewActions.COMPARE, compareAction );
      addAction( LogViewActions.COMPARE_WITH_WORKING_TREE, new CompareWithWorkingTreeAction( context, taskContext, checkoutCache, fileCache, fileContentProvider, localRepository ) );
      // Save As is carried out by a CheckoutListener that uses the same caches as the compare
      // actions.
      addAction( LogViewActions.SAVE_AS, new CheckoutListener( context, localRepository, checkoutCache, fileCache, taskContext ) );
      addAction( CHERRY_PICK, new CommitCopyAction( context, localRepository, new RepositoryFile( localRepository, checkoutCache, taskContext ) ) );

      addContextAction( VIEW_RESET_LAYOUT, new LogResetLayoutAction( layout ), context );
      addContextAction( VIEW_TABLE_COLUMNS, new TableColumnsAction( table, columnSettings, localRepository ), context );

      // The commits window uses its own action with the commits component; the other windows share
      // ShowWindowAction with a window id.
      addContextAction( LogViewActions.WINDOW_COMMITS, new CommitsWindowAction( commits, layout ), context );
      // These strings are the window ids given to layout. The preview window uses
      // "compare", not "preview".
      addContextAction( WINDOW_DETAILS, new ShowWindowAction( "details", layout ), context );
      addContextAction( WINDOW_DIRECTORIES, new ShowWindowAction( "directories", layout ), context );
      addContextAction( WINDOW_FILES, new ShowWindowAction( "files", layout ), context );
      addContextAction( LogViewActions.WINDOW_MESSAGE, new ShowWindowAction( "message", layout ), context );
      addContextAction( LogViewActions.WINDOW_PREVIEW, new ShowWindowAction( "compare", layout ), context );
   }

   @Override
   protected LogActionScope createScope( ActionTarget target )
   {
      // The scope receives the static menu bar and the action map of actionGroup.
      return new LogActionScope( target, menuBar, actionGroup, actionGroup.getActionMap() );
   }

   public AppAction getCompareAction()
   {
      return compareAction;
   }

   /**
    * Creates a new menu bar from this instance's actions on each call.
    */
   public JMenuBar getMenuBar( LogView view )
   {
      return menuBar.build( getActions(), view.getMenuOwner() );
   }

   /**
    * The popup is rebuilt on each call under the menu id "graph", holding the copy and commit
    * navigation entries.
    */
   public JPopupMenu getGraphPopupMenu()
   {
      MenuBuilder popup = new MenuBuilder( "graph" );
      popup.add( COPY_MESSAGE );
      popup.add( COPY_SHA );
      popup.add( GOTO_CHILDREN_COMMIT );
      popup.add( GOTO_PARENTS_COMMIT );
      return popup.createPopup( getActions(), null );
   }

   public JPopupMenu getFileTablePopupMenu()
   {
      MenuBuilder popup = new MenuBuilder( "fileTable" );
      popup.add( COMPARE );
      popup.add( COMPARE_WITH_WORKING_TREE );
      popup.add( SAVE_AS );
      popup.addSeparator();
      popup.add( COPY_RELATIVE_PATH );
      popup.add( COPY_NAME );
      return popup.createPopup( getActions(), null );
   }

   /**
    * Fills the given popup under its own menu id instead of creating a new one.
    */
   public void populatePreviewPopup( ContextPopup popup )
   {
      MenuBuilder actions = new MenuBuilder( popup.getMenuId() );
      actions.add( PREVIEW_PREVIOUS );
      actions.add( PREVIEW_NEXT );
      actions.populate( popup, getActions() );
   }

   public void populateDirectoryPopup( ContextPopup popup )
   {
      MenuBuilder actions = new MenuBuilder( popup.getMenuId() );
      actions.add( REFRESH );
      actions.populate( popup, getActions() );
   }

   /**
    * The menus appear in the order Graph, Edit, View, Query, Preview, Window.
    */
   private static MenuBarBuilder createMenuBar()
   {
      MenuBarBuilder menu = new MenuBarBuilder( "Log" );
      menu.addMenu( createGraphMenu() );
      menu.addMenu( createEditMenu() );
      menu.addMenu( createViewMenu() );
      menu.addMenu( createQueryMenu() );
      menu.addMenu( createPreviewMenu() );
      menu.addMenu( createWindowMenu() );
      return menu;
   }

   private static MenuBuilder createGraphMenu()
   {
      MenuBuilder graph = new MenuBuilder( "Graph" );
      graph.add( SELECT_BRANCH );
      graph.add( REFRESH );
      graph.addSeparator();
      graph.add( LogView.CLOSE );
      return graph;
   }

   private static MenuBuilder createEditMenu()
   {
      MenuBuilder edit = new MenuBuilder( "Edit" );
      edit.add( COPY_MESSAGE );
      edit.add( COPY_SHA );
      edit.add( COPY_RELATIVE_PATH );
      edit.add( COPY_NAME );
      edit.addSeparator();
      edit.add( GOTO_CHILDREN_COMMIT );
      edit.add( GOTO_PARENTS_COMMIT );
      // The inherited edit actions follow the commit navigation entries.
      addEditActions( edit );
      return edit;
   }

   private static MenuBuilder createViewMenu()
   {
      MenuBuilder view = new MenuBuilder( "View" );
      view.add( VIEW_TABLE_COLUMNS );
      view.add( VIEW_RESET_LAYOUT );
      return view;
   }

   private static MenuBuilder createQueryMenu()
   {
      MenuBuilder query = new MenuBuilder( "Query" );
      query.add( COMPARE );
      query.add( COMPARE_WITH_WORKING_TREE );
      query.add( SAVE_AS );
      query.add( CHERRY_PICK );
      return query;
   }

   private static MenuBuilder createPreviewMenu()
   {
      MenuBuilder preview = new MenuBuilder( MenuTexts.previewMenuName() );
      preview.add( PREVIEW_PREVIOUS );
      preview.add( PREVIEW_NEXT );
      preview.addSeparator();
      preview.add( PREVIEW_IGNORE_WHITESPACES );
      preview.add( PREVIEW_IGNORE_CASE_CHANGE );
      preview.add( LogViewActions.PREVIEW_SETTINGS );
      return preview;
   }

   private static MenuBuilder createWindowMenu()
   {
      MenuBuilder windows = new MenuBuilder( "Window" );
      windows.add( WINDOW_COMMITS );
      windows.add( WINDOW_MESSAGE );
      windows.add( WINDOW_DETAILS );
      windows.add( WINDOW_DIRECTORIES );
      windows.add( WINDOW_FILES );
      windows.add( WINDOW_PREVIEW );
      windows.addSeparator();
      // Leaves a named "window" section after the separator at the end of the menu.
      windows.addSection( "window" );
      return windows;
   }
}
