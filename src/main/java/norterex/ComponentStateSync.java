package norterex;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Refreshes the previous/next actions whenever the selected tab, a tab's state, or an editor's
 * focus, caret or text changes.
 */
public final class ComponentStateSync implements FocusListener, CaretListener, ChangeListener, TabSelectionListener, TextChangeListener {

    public static ComponentStateSync create(NavigationFinder panelFactory, EditorTabs tabs) {
        return new ComponentStateSync(panelFactory, tabs);
    }

    private ComponentStateSync(NavigationFinder panelFactory, EditorTabs tabs) {
        this.owner = panelFactory;
        this.components = tabs;
        // Listeners are attached only to the tabs present at construction.
        for (EditorTab tab : (Iterable<EditorTab>) this.components) {
            tab.addChangeListener(this);
            TextEditor editor = tab.getEditor();
            editor.addFocusListener(this);
            editor.addCaretListener(this);
            editor.addTextChangeListener(this);
        }

        this.components.addSelectionListener(this);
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
     * canApply reflects the previous target and canReverse the next target; each is true only when
     * a target exists.
     */
    public boolean canApply() {
        return findPreviousCommand() != null;
    }

    public boolean canReverse() {
        return findNextCommand() != null;
    }

    public boolean applyPrevious() {
        NavigationTarget previousCommand = findPreviousCommand();
        if (previousCommand == null) {
            return false;
        }
        // The actions are refreshed after navigating, so their enabled state matches the new
        // position.
        Navigator.navigate(this.components.getSelectedTab(), previousCommand, true);
        refreshActions();
        return true;
    }

    public boolean applyNext() {
        NavigationTarget nextCommand = findNextCommand();
        if (nextCommand == null) {
            return false;
        }
        Navigator.navigate(this.components.getSelectedTab(), nextCommand, true);
        refreshActions();
        return true;
    }

    /**
     * Either action may still be null if it has not been created yet.
     */
    public void refreshActions() {
        if (this.previousAction != null) {
            this.previousAction.update();
        }
        if (this.nextAction != null) {
            this.nextAction.update();
        }
    }

    /**
     * Each action may be created only once. The update call sets its initial enabled state.
     */
    public Action2 createNextAction() {
        Preconditions.checkState(this.nextAction == null);
        this.nextAction = new NextCommandAction(this);
        this.nextAction.update();
        return this.nextAction;
    }

    public Action2 createPreviousAction() {
        Preconditions.checkState(this.previousAction == null);
        this.previousAction = new PreviousCommandAction(this);
        this.previousAction.update();
        return this.previousAction;
    }

    /**
     * Asks the owner for a target from the selected tab's document, caret position and navigation
     * state. Returns null when no tab qualifies.
     */
    private NavigationTarget findPreviousCommand() {
        EditorTab enabledOrNull = enabledOrNull(this.components.getSelectedTab());
        if (enabledOrNull == null) {
            return null;
        }

        NavigationState state = (NavigationState) enabledOrNull.getNavigationState();
        return this.owner.createViewer(enabledOrNull.getDocument(), enabledOrNull.getEditor().getTextModel().getCaretPosition(), state);
    }

    private NavigationTarget findNextCommand() {
        EditorTab enabledOrNull = enabledOrNull(this.components.getSelectedTab());
        if (enabledOrNull == null) {
            return null;
        }

        NavigationState state = (NavigationState) enabledOrNull.getNavigationState();
        return this.owner.createEditor(enabledOrNull.getDocument(), enabledOrNull.getEditor().getTextModel().getCaretPosition(), state);
    }

    /**
     * A tab qualifies only if it exists, its editor is enabled, and it has a document.
     */
    private EditorTab enabledOrNull(EditorTab toolBar) {
        if (toolBar == null) {
            return null;
        }

        if (!toolBar.getEditor().isEnabled()) {
            return null;
        }

        if (toolBar.getDocument() == null) {
            return null;
        }

        return toolBar;
    }

    private final EditorTabs components;
    private final NavigationFinder owner;
    private Action2 previousAction;
    private Action2 nextAction;
}
