/*
 * Gives Swing text components undo and redo. Factories create a text field, text area or editable
 * combo box, and install hooks this object to the component. It hooks the document, follows
 * document replacement, binds the undo and redo actions as keys and stores itself as a client
 * property. Each undoable edit goes to one UndoManager, and after every edit, undo or redo, the
 * two actions are enabled from canUndo and canRedo. fromComponent finds the instance again from
 * the component.
 */
package norterex;

import java.awt.KeyboardFocusManager;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.TextAction;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

public final class TextUndo implements PropertyChangeListener, UndoableEditListener
{
	public static JTextField forTextField()
	{
		TextUndo textUndo = new TextUndo();
		UndoTextField textField = new UndoTextField(textUndo);
		textUndo.install(textField);
		return textField;
	}

	public static JComboBox forComboBox( ComboBoxModel model )
	{
		JComboBox comboBox = new JComboBox(model);
		comboBox.setEditable(true);

		TextUndo textUndo = new TextUndo();
		comboBox.addActionListener(new UndoComboListener(textUndo));
		// The combo box's editor component is cast to a text component, so undo follows what is
		// typed into the editable box.
		textUndo.install((JTextComponent)comboBox.getEditor().getEditorComponent());
		return comboBox;
	}

	public static JTextArea forTextArea()
	{
		UiThread.check();

		TextUndo textUndo = new TextUndo();
		UndoTextArea textArea = new UndoTextArea(textUndo);
		// Resets the forward and backward focus traversal keys via reflection
		try
		{
			// Passing null for a traversal key set makes the component inherit that set from its
			// parent. If the reflective call fails, the defaults stay.
			final Method method = textArea.getClass().getMethod("setFocusTraversalKeys", int.class, Set.class);
			method.invoke(textArea, new Integer(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS), null);
			method.invoke(textArea, new Integer(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS), null);
		}
		catch( NoSuchMethodException ignored )
		{
		}
		catch( IllegalAccessException ignored )
		{
		}
		catch( InvocationTargetException ignored )
		{
		}
		textUndo.install(textArea);
		return textArea;
	}

	/**
	 * Gives an existing text component undo and redo, as the factories above do.
	 */
	static TextUndo attach( JTextComponent component )
	{
		final TextUndo textUndo = new TextUndo();
		textUndo.install(component);
		return textUndo;
	}

	public TextAction getUndoAction()
	{
		return undoAction;
	}

	public TextAction getRedoAction()
	{
		return redoAction;
	}

	public static TextUndo fromComponent( JTextComponent component )
	{
		if( component == null )
		{
			return null;
		}
		// Returns null for a component that was never passed to install.
		return (TextUndo)component.getClientProperty(UNDO_KEY);
	}

	private final TextAction undoAction;
	private final TextAction redoAction;
	final UndoManager undoManager = new UndoManager();

	private TextUndo()
	{
		super();

		undoAction = new UndoAction(this, "Undo");
		// Undo is the menu mask plus Z, and redo adds Shift to the same key.
		ActionAccelerators.set(undoAction, KeyStroke.getKeyStroke(KeyEvent.VK_Z, ShortcutKeys.menuMask));

		redoAction = new RedoAction(this, "Redo");
		ActionAccelerators.set(redoAction, KeyStroke.getKeyStroke(KeyEvent.VK_Z, ShortcutKeys.menuMask | InputEvent.SHIFT_MASK));

		// An empty manager can neither undo nor redo, so both actions start disabled.
		updateActions();
	}

	public void undoableEditHappened( UndoableEditEvent evt )
	{
		undoManager.addEdit(evt.getEdit());
		updateActions();
	}

	public void propertyChange( PropertyChangeEvent e )
	{
		if( "document".equals(e.getPropertyName()) )
		{
			// When the component gets a new document, the listener moves from the old document to
			// the new one, so later edits are still recorded.
			final Object oldDocument = e.getOldValue();
			if( oldDocument instanceof Document )
			{
				((Document)oldDocument).removeUndoableEditListener(this);
			}

			final Object newDocument = e.getNewValue();
			if( newDocument instanceof Document )
			{
				((Document)newDocument).addUndoableEditListener(this);
			}
		}
	}

	public boolean canUndo()
	{
		return undoManager.canUndo();
	}

	final void undo()
	{
		try
		{
			undoManager.undo();
		}
		catch( CannotUndoException e )
		{
			// A failed undo or redo returns early and leaves the action states as they were.
			return;
		}

		updateActions();
	}

	final void redo()
	{
		try
		{
			undoManager.redo();
		}
		catch( CannotRedoException e )
		{
			return;
		}
		updateActions();
	}

	private void updateActions()
	{
		undoAction.setEnabled(undoManager.canUndo());
		redoAction.setEnabled(undoManager.canRedo());
	}

	private void install( JTextComponent component )
	{
		component.getDocument().addUndoableEditListener(this);
		component.addPropertyChangeListener("document", this);

		KeyBindings.bind(component, undoAction);
		KeyBindings.bind(component, redoAction);

		// The key is a private Object instance, so within this code only fromComponent reads this
		// entry.
		component.putClientProperty(UNDO_KEY, this);
	}

	private static final Object UNDO_KEY;
	private static final Logger logger;

	static
	{
		logger = LogFactory.getLogger("q.text.undo");
		UNDO_KEY = new Object();
	}
}
