/*
 * Factory for edit tasks. Undo and redo wrap the history's undo and redo actions, and the
 * clipboard and delete tasks bind a text component to its standard Swing action names. Copy is the
 * only one that looks its action up in the component's ActionMap here; the others pass the name.
 */
package norterex;

import javax.swing.ActionMap;
import javax.swing.text.JTextComponent;

public class EditActions
{
  public static Task undo(UndoSupport undoSupport)
  {
    return new UndoTask("Undo", undoSupport, undoSupport.getHistory().getUndoAction());
  }

  public static Task redo(UndoSupport undoSupport) {
    return new RedoTask("Redo", undoSupport, undoSupport.getHistory().getRedoAction());
  }

  public static Task cut(JTextComponent component)
  {
    return new CutTask("Cut", component, "cut-to-clipboard");
  }

  public static Task copy(JTextComponent component) {
    ActionMap map = component.getActionMap();
    return new ActionTask(
      "Copy", component, map.get("copy-to-clipboard"));
  }

  public static Task paste(JTextComponent component) {
    return new PasteTask("Paste", component, "paste-from-clipboard");
  }

  public static Task delete(JTextComponent component) {
    return new DeleteTask("Delete", component, "delete-next");
  }
}
