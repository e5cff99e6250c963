/*
 * Keeps the previous and next navigation actions of editor tabs in step with the editors. The
 * constructor listens for each tab's changes, for each editor's focus, caret and text events, and
 * for tab selection, and every event calls refreshActions. Targets are computed on demand by the
 * finder from the selected tab's document, caret and navigation state, so the actions' state and
 * the apply methods use the same lookup. Each create method may run only once, because its state
 * check requires the action to be still null.
 */
package norterex;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public final class ComponentStateSync implements FocusListener, CaretListener, ChangeListener, TabSelectionListener, TextChangeListener {

    public static ComponentStateSync create(NavigationFinder finder, EditorTabs tabs) {
        return new ComponentStateSync(finder, tabs);
    }

    private ComponentStateSync(NavigationFinder finder, EditorTabs tabs) {
        this.finder = finder;
        this.tabs = tabs;
        // Listeners go only to the tabs the collection holds at this point.
        for (EditorTab tab : (Iterable<EditorTab>) this.tabs) {
            tab.addChangeListener(this);
            TextEditor editor = tab.getEditor();
            editor.addFocusListener(this);
            editor.addCaretListener(this);
            editor.addTextChangeListener(this);
        }

        this.tabs.addSelectionListener(this);
    }

    public void stateChanged(ChangeEvent changeEvent) {
        refreshActions();
    }

    public void caretUpdate(CaretEvent e) {
        refreshActions();
    }

    public void focusGained(FocusEvent e) {
        refreshActions();
    }

    public void focusLost(FocusEvent e) {
        refreshActions();
    }

    public void textChanged() {
        refreshActions();
    }

    public void selectionChanged() {
        refreshActions();
    }

    /**
     * hasPrevious reflects the previous target and hasNext the next target; each is true only when
     * a target exists.
     */
    public boolean hasPrevious() {
        return findPreviousTarget() != null;
    }

    public boolean hasNext() {
        return findNextTarget() != null;
    }

    public boolean applyPrevious() {
        NavigationTarget previousTarget = findPreviousTarget();
        if (previousTarget == null) {
            return false;
        }
        // The selected tab already passed the enabled and document checks in findPreviousTarget.
        // The actions are refreshed afterwards so their state matches the new position.
        Navigator.navigate(this.tabs.getSelectedTab(), previousTarget, true);
        refreshActions();
        return true;
    }

    public boolean applyNext() {
        NavigationTarget nextTarget = findNextTarget();
        if (nextTarget == null) {
            return false;
        }
        Navigator.navigate(this.tabs.getSelectedTab(), nextTarget, true);
        refreshActions();
        return true;
    }

    public void refreshActions() {
        // Either action stays null until its create method runs, so each is checked before it is
        // updated.
        if (this.previousAction != null) {
            this.previousAction.update();
        }
        if (this.nextAction != null) {
            this.nextAction.update();
        }
    }

    public AppAction createNextAction() {
        Preconditions.checkState(this.nextAction == null);
        this.nextAction = new NextCommandAction(this);
        // Updating at once gives the new action a state that matches the current target before it
        // is handed out.
        this.nextAction.update();
        return this.nextAction;
    }

    public AppAction createPreviousAction() {
        Preconditions.checkState(this.previousAction == null);
        this.previousAction = new PreviousCommandAction(this);
        this.previousAction.update();
        return this.previousAction;
    }

    /**
     * Asks the finder for a target from the selected tab's document, caret position and navigation
     * state. Returns null when no tab qualifies.
     */
    private NavigationTarget findPreviousTarget() {
        EditorTab enabledTab = enabledTab(this.tabs.getSelectedTab());
        if (enabledTab == null) {
            return null;
        }

        NavigationState state = (NavigationState) enabledTab.getNavigationState();
        return this.finder.findPrevious(enabledTab.getDocument(), enabledTab.getEditor().getTextModel().getCaretPosition(), state);
    }

    private NavigationTarget findNextTarget() {
        EditorTab enabledTab = enabledTab(this.tabs.getSelectedTab());
        if (enabledTab == null) {
            return null;
        }

        NavigationState state = (NavigationState) enabledTab.getNavigationState();
        return this.finder.findNext(enabledTab.getDocument(), enabledTab.getEditor().getTextModel().getCaretPosition(), state);
    }

    /**
     * A tab qualifies only when it exists, its editor is enabled and it has a document. In any
     * other case both find methods return null, and both actions see no target.
     */
    private EditorTab enabledTab(EditorTab tab) {
        if (tab == null) {
            return null;
        }

        if (!tab.getEditor().isEnabled()) {
            return null;
        }

        if (tab.getDocument() == null) {
            return null;
        }

        return tab;
    }

    private final EditorTabs tabs;
    private final NavigationFinder finder;
    private AppAction previousAction;
    private AppAction nextAction;
}
