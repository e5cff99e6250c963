package norterex;

import javax.swing.JLabel;

public class TruncatingLabel extends JLabel
{
  public TruncatingLabel()
  {
  }

  public TruncatingLabel(String text)
  {
    setText(text);
  }

  // Shows the full text as tooltip when the label is too narrow to display it.
  @Override
  public final String getToolTipText()
  {
    // A width of zero, as before layout, also counts as too narrow.
    if (getWidth() < getUI().getPreferredSize(this).width) {
      return getText();
    }
    return super.getToolTipText();
  }
}
