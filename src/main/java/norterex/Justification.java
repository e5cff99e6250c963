/*
 * Two fixed alignments for text fields, holding JTextField's LEADING and TRAILING constants, which
 * follow the component's orientation.
 */
package norterex;

import javax.swing.JTextField;

/**
 * Where a text field's value sits in it.
 */
public final class Justification {
    public static final Justification LEFT = new Justification(JTextField.LEADING);
    public static final Justification RIGHT = new Justification(JTextField.TRAILING);

    private final int alignment;

    private Justification(int alignment) {
        this.alignment = alignment;
    }

    int getAlignment() {
        return alignment;
    }
}
