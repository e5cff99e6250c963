/*
 * Lays out the label west, the text field centre and, once createChooseButton runs, the button
 * east; the text field alone holds the value, which typing and setSelectedValue change and
 * getSelectedValue reads.
 */
package norterex;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A labelled text field with a button that opens a chooser (onConfirm); what is chosen becomes the
 * field's value, which can also be typed.
 */
abstract class ChooserField extends JPanel {
    private final JTextField field = new JTextField();
    /**
     * Stays null until createChooseButton runs, so getChooseButton returns null before that.
     */
    private ChooseButton chooseButton;

    protected ChooserField(String title) {
        super(new BorderLayout(6, 0));
        JLabel label = new JLabel(title + ":");
        // Ties the label to the field, so the label's mnemonic moves the focus to the field.
        label.setLabelFor(field);
        add(label, BorderLayout.WEST);
        add(field, BorderLayout.CENTER);
    }

    protected abstract void onConfirm();

    protected void setFieldWidth(int columns) {
        field.setColumns(columns);
    }

    protected void createChooseButton() {
        chooseButton = new ChooseButton();
        chooseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onConfirm();
            }
        });
        add(chooseButton, BorderLayout.EAST);
    }

    protected ChooseButton getChooseButton() {
        return chooseButton;
    }

    protected void setSelectedValue(String value) {
        field.setText(value);
    }

    public String getSelectedValue() {
        return field.getText();
    }

    /**
     * Does nothing here; a subclass may override it.
     */
    protected void setDirty(boolean dirty) {
    }

    static final class ChooseButton extends JButton {
        void configure(Icon icon, String text) {
            setIcon(icon);
            setText(text);
        }
    }
}
