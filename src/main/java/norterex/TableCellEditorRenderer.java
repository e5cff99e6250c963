/*
 * One panel that serves as both cell renderer and cell editor for a check-box column: a check-box
 * icon on the left, and styled text with an optional value icon in the centre. Subclasses decide
 * editability, checked state, how a check is written back and how text is drawn. The protected
 * constructor builds a second instance as rendererDelegate with its own text label, and
 * getRenderer hands that delegate to the table. withValue and setChecked write the value and
 * checked state to both objects, so the renderer draws what the editor holds. stopCellEditing and
 * cancelCellEditing only notify listeners, and applyEditorValue writes a Boolean back through
 * setCheckedValue.
 */
package norterex;

import com.jidesoft.swing.StyledLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * A {@link TableCellEditor} and {@link TableCellRenderer} showing a check box
 * icon and a styled text for each value.
 * <p>
 * If the value is an {@link IconOwner}, its icon is shown next to the text.
 */
public abstract class TableCellEditorRenderer
  extends JPanel
  implements TableCellEditor, TableCellRenderer, CheckableColumn
{
  /**
   * A four-pixel left inset between the check-box icon and the text.
   */
  private static final EmptyBorder LABEL_BORDER = new EmptyBorder(0, 4, 0, 0);
  private final List cellEditorListeners = new ArrayList();
  private final JLabel iconLabel;
  private final StyledLabel textLabel;
  private final StyledTextBuilder textFitter;
  private final String name;
  /**
   * The instance returned by getRenderer. It is null when built with no delegate and newDelegate
   * false, and then no mouse handler is added.
   */
  final TableCellEditorRenderer rendererDelegate;
  private final CheckBoxIconProvider iconProvider;
  private boolean cellEnabled;
  private boolean selectedCell;
  private boolean hasFocus;
  private Object value;
  /**
   * Boolean so that getCellEditorValue can return it as an object; null until withValue or
   * setChecked runs.
   */
  private Boolean editorValue;

  protected TableCellEditorRenderer(String name)
  {
    this(name, CheckBoxIcons.getInstance(), new StyledLabel(), null, true);
  }

  TableCellEditorRenderer(String name, CheckBoxIconProvider iconProvider, StyledLabel textLabel, TableCellEditorRenderer delegate, boolean newDelegate)
  {
    // A delegate may be supplied only when newDelegate is false, so the two inputs cannot
    // conflict.
    Preconditions.check((delegate == null) || (!newDelegate));

    this.iconLabel = new JLabel();

    this.textLabel = textLabel;
    this.textLabel.setBorder(LABEL_BORDER);
    this.textFitter = new StyledTextBuilder(textLabel);

    this.name = name;

    this.iconProvider = iconProvider;

    // When newDelegate is true, a CheckBoxRenderer with its own StyledLabel becomes the delegate;
    // otherwise the supplied delegate, possibly null, is used.
    this
      .rendererDelegate = (newDelegate ? new CheckBoxRenderer(this, null, iconProvider, new StyledLabel(), null, false) : delegate);

    setLayout(new BorderLayout());
    add(this.iconLabel, BorderLayout.WEST);
    add(this.textLabel, BorderLayout.CENTER);

    // Only an instance with a delegate reacts to mouse events on the check-box icon.
    if (this.rendererDelegate != null)
      this.iconLabel.addMouseListener(new CheckBoxMouseHandler(this, this.iconLabel));
  }

  protected abstract boolean canEdit(Object value);

  protected abstract boolean isSelectedValue(Object value);

  protected abstract void setCheckedValue(Object value, boolean checked);

  protected abstract void renderText(Object value, StyledTextBuilder builder);

  public final String getColumnName()
  {
    return this.name;
  }

  public final TableCellRenderer getRenderer()
  {
    return this.rendererDelegate;
  }

  /**
   * A null value counts as unchecked. Returning this lets the caller use the result directly as
   * the editor.
   */
  public final TableCellEditor withValue(Object newValue)
  {
    this.rendererDelegate.value = (this.value = newValue);
    this.rendererDelegate.editorValue = (this.editorValue = Boolean.valueOf((newValue != null) && (isSelectedValue(newValue))));
    return this;
  }

  /**
   * Draws the editor like an unselected, focused cell. EditorActivation is queued with
   * invokeLater, so it runs only after this call has returned.
   */
  public final Component getTableCellEditorComponent(JTable table, Object cellValue, boolean isSelected, int row, int column)
  {
    SwingUtilities.invokeLater(new EditorActivation(this, table, cellValue, row, column));

    return getTableCellRendererComponent(table, cellValue, false, true, row, column);
  }

  /**
   * Editability depends on the value last given to withValue, not on the event.
   */
  public final boolean isCellEditable(EventObject event)
  {
    return (this.value != null) && (canEdit(this.value));
  }

  public final boolean shouldSelectCell(EventObject event)
  {
    return true;
  }

  public final boolean stopCellEditing()
  {
    ChangeEvent eventObject = new ChangeEvent(this);

    // Listeners are iterated over a copy, so one may remove itself during notification without a
    // ConcurrentModificationException.
    for (Iterator iterator = new ArrayList(this.cellEditorListeners).iterator(); iterator.hasNext(); ) { CellEditorListener listener = (CellEditorListener)iterator.next();
      listener.editingStopped(eventObject);
    }

    return true;
  }

  public final void cancelCellEditing()
  {
    ChangeEvent eventObject = new ChangeEvent(this);

    for (Iterator iterator = new ArrayList(this.cellEditorListeners).iterator(); iterator.hasNext(); ) { CellEditorListener listener = (CellEditorListener)iterator.next();
      listener.editingCanceled(eventObject);
    }
  }

  public final void addCellEditorListener(CellEditorListener listener)
  {
    this.cellEditorListeners.add(listener);
  }

  public final void removeCellEditorListener(CellEditorListener listener)
  {
    this.cellEditorListeners.remove(listener);
  }

  /**
   * A null value leaves the target unchanged, and any value that is not a Boolean fails the cast.
   */
  public final void applyEditorValue(Object target, Object newValue)
  {
    Boolean value = (Boolean)newValue;
    if (value == null)
    {
      return;
    }

    setCheckedValue(target, value.booleanValue());
  }

  public final Object getCellEditorValue()
  {
    return this.editorValue;
  }

  /**
   * The check-box icon is drawn as editable only for an enabled, non-null value that canEdit
   * accepts, and as checked only for a non-null value that isSelectedValue accepts.
   */
  public JComponent getTableCellRendererComponent(JTable table, Object cellValue, boolean isSelected, boolean focused, int row, int column)
  {
    Object value = cellValue;
    this.selectedCell = isSelected;
    // hasFocus reflects whether the whole table owns focus, while focused is about this cell; both
    // are passed to the styler.
    this.hasFocus = table.isFocusOwner();
    this.cellEnabled = ((table.isEnabled()) && (isCellEnabled(value)));

    renderValue(value);

    this.iconLabel.setIcon(this.iconProvider.getIcon(value, (this.cellEnabled) && (value != null) && (canEdit(value)), (value != null) && (isSelectedValue(value))));

    this.textLabel.setIcon(getIcon(value));

    // The low bit of the row marks alternate rows: row 5 gives 5 & 1 = 1.
    TableCellStyler.getInstance().apply(this, this.cellEnabled, this.selectedCell, false, focused, this.hasFocus, (row & 0x1) == 1);

    // The styler sets this panel's colours, and they are copied to both labels so the labels match
    // the panel.
    Color foreground = getForeground();
    Color background = getBackground();

    this.textLabel.setForeground(foreground);
    this.textLabel.setBackground(background);

    this.iconLabel.setBorder(null);
    this.iconLabel.setForeground(foreground);
    this.iconLabel.setBackground(background);

    return this;
  }

  /**
   * Equal references return 0, then nulls are ordered by compareNulls, then the getText results
   * are handled the same way. Only the final text comparison honours ascending, so the position of
   * nulls does not flip with the direction.
   */
  protected final int compareValues(Object first, Object second, boolean ascending)
  {
    if (first == second)
    {
      return 0;
    }

    int nullResult = ObjectUtil.compareNulls(first, second);
    if (nullResult != 0)
    {
      return nullResult;
    }

    String firstText = getText(first);
    String secondText = getText(second);
    // This reference check also catches two null texts.
    if (firstText == secondText)
    {
      return 0;
    }

    int textNullResult = ObjectUtil.compareNulls(firstText, secondText);
    if (textNullResult != 0)
    {
      return textNullResult;
    }

    return ObjectUtil.applyDirection(ObjectUtil.compare(firstText, secondText), ascending);
  }

  /**
   * Returns null by default, so without an override compareValues treats all non-null values as
   * equal.
   */
  protected String getText(Object value)
  {
    return null;
  }

  protected Icon getIcon(Object value)
  {
    if ((value instanceof IconOwner))
      return ((IconOwner)value).getIcon();
    return null;
  }

  protected boolean isCellEnabled(Object value)
  {
    return true;
  }

  public int getColumnSpan()
  {
    return 0;
  }

  public Sorter getExtraComponent()
  {
    return null;
  }

  /**
   * A null editor value, before any withValue or setChecked, reads as unchecked.
   */
  public final boolean isChecked()
  {
    return (this.editorValue != null) && (this.editorValue.booleanValue());
  }

  /**
   * Updates both this instance and the delegate, so the next render shows the new state.
   */
  public final void setChecked(boolean checked)
  {
    this.rendererDelegate.editorValue = (this.editorValue = Boolean.valueOf(checked));
  }

  public final boolean isEditable()
  {
    return (this.value != null) && (canEdit(this.value));
  }

  public JLabel getLabel()
  {
    return this.textLabel;
  }

  /**
   * Only an action-map entry under addToSelection is added here; this method binds no key stroke.
   */
  public final void bindAction(SelectionTable table)
  {
    AddToSelectionAction action = new AddToSelectionAction(this, table);
    table.getActionMap().put("addToSelection", action);
  }

  /**
   * begin and end run even for a null value, which gets no text from renderText.
   */
  private void renderValue(Object o)
  {
    this.textFitter.begin();
    if (o != null)
    {
      renderText(o, this.textFitter);
    }
    this.textFitter.end();
  }
}
