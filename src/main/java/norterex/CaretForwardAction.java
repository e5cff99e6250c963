/*
 * Text actions that step the caret one character forward, either by moving it or by extending the
 * selection. Two shared instances, one for each mode, are registered by install under their
 * Action.NAME. perform reads the caret's dot and mark and asks endOffset for the bound the caret
 * may not pass.
 */
package norterex;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.JTextComponent;

/** Moves the caret one character to the right. */
final class CaretForwardAction extends TextComponentAction {

	private static final Action caretForward  = new CaretForwardAction("caret-forward", false);
	private static final Action selectionForward = new CaretForwardAction("selection-forward", true);

	/**
	 * True extends the selection with moveDot and keeps the mark; false moves the caret with
	 * setDot, which drops any selection.
	 */
	private final boolean selecting;

	/** Installs the text actions into the given action map. */
	public static void install(ActionMap actionMap) {
		actionMap.put(caretForward.getValue(Action.NAME), caretForward);
		actionMap.put(selectionForward.getValue(Action.NAME), selectionForward);
	}

	public CaretForwardAction(String command, boolean selecting) {
		super(command);
		this.selecting = selecting;
	}

	@Override
	protected boolean perform(JTextComponent textComponent, Capabilities capabilities) {
		try {
			Caret caret = textComponent.getCaret();
			int offset = caret.getDot();
			if (selecting) {
				int endOffset = endOffset(offset, textComponent, capabilities);
				// At or past the bound nothing moves and the method falls through to return false.
				if (offset < endOffset) {
					caret.moveDot(offset + 1);
					return true;
				}
			} else {
				int mark = caret.getMark();
				// With no selection the caret steps forward by one; with a selection it collapses
				// to its far end, e.g. mark 7 and dot 3 set the dot to 7 without stepping further.
				if (mark == offset) {
					int endOffset = endOffset(offset, textComponent, capabilities);
					if (offset < endOffset) {
						caret.setDot(offset + 1);
						return true;
					}
				} else {
					caret.setDot(Math.max(mark, offset));
					return true;
				}
			}
		} catch (BadLocationException ex) {}
		// False reports that nothing moved: the caret was already at the bound, or a
		// BadLocationException was thrown while finding it.
		return false;
	}

	private int endOffset(int offset, JTextComponent textComponent, Capabilities capabilities) throws BadLocationException {
		// Upper bound for moving forward: taken from TextUtils if supported,
		// else the end of the document.
		if (capabilities != null && capabilities.stopsAtWordEnd())
			return TextUtils.nextWordEnd(offset, textComponent);
		else
			return textComponent.getDocument().getLength();
	}
}
