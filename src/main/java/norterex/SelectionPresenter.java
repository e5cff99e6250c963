/*
 * Connects a search field to a file table. The search text and the unchanged-items toggle filter
 * items from the data source into the view, and the table's selection is mirrored into a value
 * holder. While items are being replaced, the updating flag stops selection events from changing
 * that value. Text changes are delayed by a 200 ms throttled runner. The popup menu is built from
 * the current menu state, and registered listeners are told when that state or the menu changes.
 */
package norterex;

import java.awt.Rectangle;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.ListSelectionModel;

public final class SelectionPresenter {

    /**
     * Switches the view's table to multiple-interval selection before building the presenter, so
     * selectItems takes its refreshSelection path unless the mode is changed later.
     */
    public static SelectionPresenter create( Tables dataSource, Tables view, String hint, MenuContributor contributor ) {
        view.getFileTable().getSelectionModel().setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
        return new SelectionPresenter( dataSource, view, hint, contributor );
    }

    public static KeyListener createKeyListener( FileTable table ) {
        return new ItemKeyListener( table );
    }

    private final ResultHolder value = new ResultHolder();
    private final MenuContributor contributor;
    final Tables dataSource;
    final SearchField searchField;
    private final Tables view;
    private final SaveFilterAction navigationAction;
    private final RemoveFilterAction commandAction;
    private final ViewUnchangedAction viewUnchangedAction;
    final ThrottledTask debouncer;
    private final List listeners = new ArrayList();
    private final AppAction action;
    /**
     * Read in refreshSelection to decide whether to select the first row.
     */
    private boolean wasEmptySelection;
    private MenuState menuState;
    boolean enabled = true;
    private boolean updating;

    public SelectionPresenter( Tables dataSource,
                               Tables view,
                               String hint,
                               MenuContributor contributor ) {
        Preconditions.checkNotNull( dataSource );
        Preconditions.checkNotNull( view );
        Preconditions.checkNotNull( view.getFileTable() );
        Preconditions.checkNotNull( hint );
        this.dataSource = dataSource;
        this.view = view;
        // Created before the search field, whose change listener presumably schedules through it.
        debouncer = new DelayedRunner( this, 200, true );
        // The search field must exist before the actions and buildMenu that use it, and view must
        // already be set, because createSearchField reads the table.
        searchField = createSearchField( hint );
        navigationAction = new SaveFilterAction( this, searchField );
        commandAction = new RemoveFilterAction( this, searchField );
        viewUnchangedAction = new ViewUnchangedAction( this );
        this.contributor = contributor;
        buildMenu();
        getTable().getSelectionModel().addListSelectionListener( new ValueSelectionListener( this ) );
        action = new FocusFilterAction( this );
    }

    public String getText() {
        return searchField.getText();
    }

    public void setText( String text ) {
        searchField.setText( text );
    }

    public Object getValue() {
        return value.get();
    }

    /**
     * Does nothing when the value is unchanged, which avoids needless updates of the field and
     * action.
     */
    public void setEnabled( boolean enabled ) {
        if( this.enabled == enabled ) {
            return;
        }
        this.enabled = enabled;
        updateEnabled();
    }

    public MenuState getMenuState() {
        return menuState;
    }

    public JComponent getComponent() {
        return searchField.getComponent();
    }

    public AppAction getAction() {
        return action;
    }

    /**
     * Changing the state clears the search text before the menu is rebuilt and listeners are
     * notified.
     */
    public void setMenuState( MenuState newState ) {
        this.menuState = newState;
        searchField.setText( "" );
        buildMenu();
        notifyListeners();
    }

    /**
     * Focuses the field. Non-null text is cleared to null and the refilter is left to the
     * throttled runner, while null text refilters at once.
     */
    public void refresh() {
        searchField.requestFocus();
        if( searchField.getText() != null ) {
            searchField.setText( null );
            debouncer.schedule();
        } else {
            selectItems();
        }
    }

    /**
     * With single selection, selectAll restores the previous value or the first row. Otherwise
     * refreshSelection keeps whatever selection the table still has.
     */
    public void selectItems() {
        final FileTable table = getTable();
        if( table.getSelectionModel().getSelectionMode() == ListSelectionModel.SINGLE_SELECTION ) {
            selectAll( table );
        } else {
            refreshSelection( table );
        }
    }

    public JComponent getPanel() {
        return searchField.getPanel();
    }

    public boolean isUpdating() {
        return updating;
    }

    void addListener( PresenterListener listener ) {
        listeners.add( listener );
    }

    void refreshMenu() {
        buildMenu();
        notifyListeners();
    }

    /**
     * The previous value is captured before items are replaced, because replacement and
     * clearSelection fire selection events that updateValue ignores while updating is set.
     */
    private void selectAll( FileTable table ) {
        final Object last = getValue();

        final List items = getFilteredItems();
        updating = true;
        try {
            view.setItems( items );
            final Rectangle rectangle = table.getVisibleRect();
            table.getSelectionModel().clearSelection();
            updateEnabled();
            if( items.isEmpty() ) {
                // On an empty list this returns early; the finally block still clears updating,
                // but updateValue is skipped, so the old value stays.
                return;
            }
            // If the old visible area still fits inside the table, scrolling back to it keeps the
            // position, and no row is selected.
            if( rectangle != null
              && table.getSize().width >= rectangle.getMaxX()
              && table.getSize().height >= rectangle.getMaxY() ) {
                table.scrollRectToVisible( rectangle );
            } else if( last != null && items.contains( last ) ) {
                TableUtils.selectValue( table, last );
            } else {
                table.getSelectionModel().setSelectionInterval( 0, 0 );
                final Rectangle row = table.getCellRect( 0, 0, true );
                // Grows the first row's rectangle by 30 pixels above and below, so scrolling also
                // shows some context around it.
                row.grow( 0, 30 );
                table.scrollRectToVisible( row );
            }
        } finally {
            updating = false;
        }
        // Runs after updating is cleared, so the selection chosen above becomes the presenter's
        // value.
        updateValue();
    }

    private void refreshSelection( FileTable table ) {
        final List items = getFilteredItems();
        updating = true;
        try {
            view.setItems( items );
            updateEnabled();
        } finally {
            updating = false;
        }
        updateValue();
        // After refiltering, selects row 0 only when the flag is set, items exist and the table
        // has no selected row.
        if( wasEmptySelection && items.size() > 0 && table.getSelectedRowCount() == 0 ) {
            table.getSelectionModel().setSelectionInterval( 0, 0 );
        }
    }

    private List getFilteredItems() {
        final String searchText = searchField.getText();
        final boolean showUnchanged = viewUnchangedAction.isSelected();
        return dataSource.getItems( searchText, showUnchanged );
    }

    private void updateEnabled() {
        searchField.setEnabled( enabled );
        action.update();
    }

    private FileTable getTable() {
        return view.getFileTable();
    }

    /**
     * Skipped while items are being replaced, so the temporary clearing of the selection does not
     * overwrite the value.
     */
    final void updateValue() {
        if( updating ) {
            return;
        }
        this.value.set( TableUtils.getSelectedValue( getTable() ) );
    }

    private SearchField createSearchField( String hint ) {
        final SearchField searchField = new SearchField( hint );
        searchField.setChangeListener( new SearchChangeListener( this ) );
        searchField.addKeyListener( createKeyListener( getTable() ) );
        return searchField;
    }

    final void notifyListeners() {
        for( PresenterListener listener : ( List<PresenterListener> ) listeners ) {
            listener.changed( this );
        }
    }

    /**
     * Lists one action per label in the menu state, then a separator and the unchanged toggle. The
     * save and remove filter actions are added only when a menu state exists. The contributor adds
     * its items to the same builder after the popup is installed.
     */
    private void buildMenu() {
        final MenuBuilder menuBuilder = new MenuBuilder( "" );
        if( menuState != null ) {
            for( String label : ( List<String> ) menuState.getLabels() ) {
                menuBuilder.add( new SelectLabelAction( this, label ) );
            }
        }
        menuBuilder.addSeparator();
        menuBuilder.add( viewUnchangedAction );
        if( menuState != null ) {
            menuBuilder.addSeparator();
            menuBuilder.add( navigationAction );
            menuBuilder.add( commandAction );
        }
        searchField.setPopupMenu( menuBuilder.getMenu().getPopupMenu() );
        if( contributor != null ) {
            contributor.contribute( menuBuilder );
        }
    }
}
