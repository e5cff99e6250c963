/*
 * Search box made of a text field with a hint label over it, a search button and a clear button,
 * all laid into a grid inside a separate outer field that getPanel wraps. The enabled flag, the
 * trimmed text and suppressHint decide whether the hint shows and whether the clear button is
 * enabled. updateState and updateHintVisibility recompute both after setText and setEnabled, and
 * fireChange recomputes state before notifying the single change listener. Icons are painted once
 * into static fields and reused by later instances.
 */
package norterex;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public final class SearchField
{
  /**
   * Shared by all instances: set on the first construction and only read after that.
   */
  private static Icon searchIcon;
  private static Icon clearIcon;
  final JTextField textField;
  final JTextField filterField;
  private final JLabel hintLabel;
  private final Task searchButton;
  private final Task clearButton;
  private final AbstractButton buttonWrapper;

  private ChangeListener changeListener;
  /**
   * When true, updateHintVisibility hides the hint even if the text is empty.
   */
  boolean suppressHint;
  private boolean enabled = true;
  JPopupMenu popupMenu;

  public SearchField(String hint)
  {
    hintLabel = new JLabel(hint);
    hintLabel.setEnabled(false);
    hintLabel.setOpaque(false);
    hintLabel.setBorder(Borders.EMPTY);
    hintLabel.setHorizontalAlignment(SwingConstants.LEADING);
    hintLabel.setVerticalAlignment(SwingConstants.CENTER);

    textField = new JTextField(10);
    textField.setBorder(Borders.EMPTY);
    textField.setLayout(new BorderLayout());
    // The hint sits in the text field's own BorderLayout center, so it covers the input area while
    // the field is empty.
    textField.add(BorderLayout.CENTER, hintLabel);
    textField.addFocusListener(new SearchFieldFocusListener(this));
    textField.addFocusListener(TextFieldSupport.focusListener());
    textField.getDocument().addDocumentListener(new SearchFieldDocumentListener(this));
    TextFieldDecorator.install(textField, new SearchFieldAction(this), false);

    searchButton = new SearchTask(this);
    // Icons take their size from the text field's preferred height, so the buttons match the
    // field.
    searchButton.setIcon(createSearchIcon(textField.getPreferredSize().height));
    clearButton = new ClearTask(this);
    clearButton.setIcon(createClearIcon(textField.getPreferredSize().height));
    clearButton.setToolTip(Texts.clearTooltip());
    buttonWrapper = createButton(clearButton);

    filterField = new SearchTextField(this);
    // The outer field can't take focus; requestFocus targets the inner textField instead.
    filterField.setFocusable(false);
    if (HeadlessCheck.isQuaquaLookAndFeel()) {
      filterField.putClientProperty("Quaqua.TextField.style", "search");
      Insets margin = filterField.getMargin();
      // Under that look and feel the bottom margin shrinks by 1 and the right by 3; for example,
      // insets of (2, 4, 2, 4) become (2, 4, 1, 1).
      filterField.setMargin(new Insets(margin.top, margin.left, margin.bottom - 1, margin.right - 3));
    }
    WidthGroup filter = new WidthGroup();
    filter.attach(hintLabel);

    GridBuilder builder = new GridBuilder(filterField);
    builder.addFillColumn();
    builder.addColumn(5);
    // Five columns: fill, gap, a 20-wide column tied to the hint's width group, gap, fill; the
    // search button, text field and clear button go into cells 0, 2 and 4 of the single row.
    builder.addColumn(20, filter);
    builder.addColumn(5);
    builder.addFillColumn();
    builder.addDefaultRow();
    builder.add(createButton(searchButton), 0, 0, 1, 1, false, true, false, true);
    builder.add(textField, 0, 2, 1, 1, false, true, false, true);
    builder.add(buttonWrapper, 0, 4, 1, 1, false, true, false, true);

    // Run once so the enabled flags, clear button and hint match the initial empty text.
    updateState();
    updateHintVisibility();
  }

  public JComponent getComponent()
  {
    return textField;
  }

  public void setPopupMenu(JPopupMenu popup)
  {
    // Passing the same popup again skips the search task update.
    if (popupMenu == popup) {
      return;
    }
    popupMenu = popup;
    searchButton.update();
  }

  /**
   * Spaces and tabs are trimmed as StringUtil.trim does with these flags. Empty text becomes
   * null, and updateState and updateHintVisibility treat null as no text.
   */
  public String getText()
  {
    String text = textField.getText();
    text = StringUtil.trim(text, " \t", true, false);
    return StringUtil.nullIfEmpty(text);
  }

  public void setText(String text)
  {
    // State and hint are refreshed right after the text is set.
    TextFieldSupport.setText(text, textField);
    updateState();
    updateHintVisibility();
  }

  public JComponent getPanel()
  {
    GridBuilder builder = new GridBuilder();
    builder.addRow();
    builder.addColumn();
    builder.add(filterField, 0, 0, 1, 1, false, true, false, true);
    return builder.build();
  }

  public void setEnabled(boolean enabled)
  {
    // An unchanged value returns early and skips both refreshes.
    if (this.enabled == enabled) {
      return;
    }
    this.enabled = enabled;
    updateState();
    updateHintVisibility();
  }

  public void addKeyListener(KeyListener l)
  {
    textField.addKeyListener(l);
  }

  public void requestFocus()
  {
    // All text is selected before focusing, so typing replaces the previous query.
    TextFieldSupport.selectAll(textField);
    textField.requestFocusInWindow();
  }

  public void setChangeListener(ChangeListener listener)
  {
    // Only one listener may be set; a second call fails this check.
    Preconditions.check(changeListener == null, "multiple change listener currently are not supported");
    changeListener = listener;
  }

  final void fireChange()
  {
    // State is updated first, so the listener sees the clear button already in step with the text.
    updateState();
    if (changeListener != null) {
      changeListener.stateChanged(new ChangeEvent(this));
    }
  }

  private AbstractButton createButton(Task task)
  {
    // The zero margin and the unfilled, non-opaque content area leave little but the icon visible.
    AbstractButton button = ButtonFactory.createButton(task, false, false);
    button.setBorder(Borders.EMPTY);
    button.setMargin(new Insets(0, 0, 0, 0));
    button.setBorderPainted(true);
    button.setContentAreaFilled(false);
    button.setOpaque(false);
    return button;
  }

  private Icon createSearchIcon(int size)
  {
    if (searchIcon == null) {
      if (HeadlessCheck.isQuaquaLookAndFeel()) {
        // Under that look and feel a fixed 16 by 16 mosaic and the small painter are used, and
        // size is ignored.
        PixelMosaic mosaic = PixelMosaic.create(16, 16, 5);
        mosaic.paintCell(new SmallSearchIconPainter(this), 0, 0);
        searchIcon = loadIcon(mosaic, "search");
      } else {
        // Painters scale from a base of 13; a field height of 26 gives a scale of 2.0 and a 26 by
        // 26 mosaic.
        double scale = size / 13.0D;
        PixelMosaic mosaic = PixelMosaic.create(size, size, 5);
        mosaic.paintCell(new SearchIconPainter(this, scale), 0, 0);
        searchIcon = loadIcon(mosaic, "search");
      }
    }
    return searchIcon;
  }

  private Icon createClearIcon(int size) {
    if (clearIcon == null) {
      if (HeadlessCheck.isQuaquaLookAndFeel()) {
        PixelMosaic mosaic = PixelMosaic.create(16, 16, 5);
        mosaic.paintCell(new SmallClearIconPainter(this), 0, 0);
        clearIcon = loadIcon(mosaic, "clear");
      } else {
        double scale = size / 13.0D;
        PixelMosaic mosaic = PixelMosaic.create(size, size, 5);
        mosaic.paintCell(new ClearIconPainter(this, scale), 0, 0);
        clearIcon = loadIcon(mosaic, "clear");
      }
    }
    return clearIcon;
  }

  private Icon loadIcon(PixelMosaic mosaic, String name)
  {
    BufferedImage image = mosaic.toImage();
    // When this boolean system property is set, the raw mosaic and the image are written as PNGs
    // named after the icon in the working directory; an IOException is caught, and the icon is
    // still returned.
    if (Boolean.getBoolean("q.findObjectEditor.icons.save")) {
      try {
        mosaic.saveAsPng(new File(name + "-raw.png"));
        ImageIO.write(image, "png", new File(name + ".png"));
      }
      catch (IOException e)
      {
      }
    }
    return new ImageIcon(image);
  }

  private void updateState()
  {
    filterField.setEnabled(enabled);
    textField.setEnabled(enabled);
    searchButton.setEnabled(enabled);

    boolean hasText = getText() != null;
    // The clear button's wrapper is hidden for empty text only under that look and feel; elsewhere
    // it stays visible and is just disabled.
    if (HeadlessCheck.isQuaquaLookAndFeel()) {
      buttonWrapper.setVisible(hasText);
    }
    clearButton.setEnabled(enabled && hasText);
  }

  final void updateHintVisibility()
  {
    // For example, a disabled field hides the hint even when its text is empty.
    hintLabel.setVisible(enabled && (getText() == null) && !suppressHint);
  }
}
