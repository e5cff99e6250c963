package norterex;

import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextField;

/**
 * The frame of the search field: looks like a text field and holds the buttons and the real text
 * field; a click on it puts the focus into the text.
 */
final class SearchTextField extends JTextField {
    final SearchField owner;

    SearchTextField(SearchField owner) {
        this.owner = owner;
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                SearchTextField.this.owner.textField.requestFocusInWindow();
            }
        });
    }

    /**
     * As large as the parts it holds, not as its own (empty) text.
     */
    public Dimension getPreferredSize() {
        Dimension size = getLayout().preferredLayoutSize(this);
        return new Dimension(size.width, Math.max(size.height, super.getPreferredSize().height));
    }
}
