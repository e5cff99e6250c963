/*
 * Pairs a label, whose text gets a colon appended, with a scrolled text area one row high and
 * forty columns wide. setMultiline raises the area to five rows.
 */
package norterex;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * A labelled field for a message; it shows one line unless set multi-line.
 */
final class MessageField {
    private final JLabel label;
    private final JTextArea area = new JTextArea(1, 40);
    private final JScrollPane scrollPane = new JScrollPane(area);

    MessageField(String label) {
        this.label = new JLabel(label + ":");
        // setLabelFor links the label to the area, so the label's mnemonic moves focus to the
        // area.
        this.label.setLabelFor(area);
    }

    public void setMultiline() {
        area.setRows(5);
    }

    public void assignMnemonics(MnemonicAssigner assigner) {
        assigner.addLabel(label);
    }

    public String getText() {
        return area.getText();
    }

    JLabel getLabel() {
        return label;
    }

    JComponent getComponent() {
        return scrollPane;
    }
}
