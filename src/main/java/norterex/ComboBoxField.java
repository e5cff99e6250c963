/*
 * Pairs a JComboBox with a label that names it. Every action event of the box calls the handler
 * with this field, which then reads the choice through getSelectedItem. Selections made in code
 * notify the handler too.
 */
package norterex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * A labelled choice of one item; the handler is told when the choice changes.
 */
final class ComboBoxField implements UiComponent {
    private final JLabel label;
    private final JComboBox comboBox = new JComboBox();

    ComboBoxField(String label, final UiComponentHandler handler) {
        // A colon is appended, so "Branch" shows as "Branch:".
        this.label = new JLabel(label + ":");
        // Links the label to the box for its mnemonic and for accessibility.
        this.label.setLabelFor(comboBox);
        comboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                handler.handle(ComboBoxField.this);
            }
        });
    }

    public void addItems(List items) {
        // Appends in list order and keeps duplicates.
        for (Object item : items) {
            comboBox.addItem(item);
        }
    }

    public List getItems() {
        // Returns a new list in display order; changing it leaves the box unchanged.
        List items = new ArrayList();
        for (int i = 0; i < comboBox.getItemCount(); i++) {
            items.add(comboBox.getItemAt(i));
        }
        return items;
    }

    public Object getSelectedItem() {
        return comboBox.getSelectedItem();
    }

    public void setSelectedItem(Object item) {
        comboBox.setSelectedItem(item);
    }

    public JLabel getLabel() {
        return label;
    }

    public JComboBox getComboBox() {
        return comboBox;
    }
}
