/*
 * Settings page for the built-in editors' font. It has a combo box of the system's installed font
 * families, a size field and an antialiasing check box. load copies a FontSettings into these
 * controls, and save copies them back.
 */
package norterex;

import java.awt.GraphicsEnvironment;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * The page of the built-in text editors and views: their font and whether it is antialiased.
 */
final class EditorOptions implements SettingsPage {
    private final String title;
    private final JComboBox family = new JComboBox(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
    private final IntegerField size = IntegerField.createFromString("Font size", 6, 40);
    private final CheckBoxSetting antialiasing = new CheckBoxSetting("Antialiasing");

    EditorOptions(String title) {
        this.title = title;
        // The combo box is editable, so a family read from the settings that is not in the
        // installed list can still be shown and typed.
        family.setEditable(true);
    }

    public String getTitle() {
        return title;
    }

    public JComponent getComponent() {
        JLabel familyLabel = new JLabel("Font:");
        familyLabel.setLabelFor(family);
        MnemonicAssigner mnemonics = MnemonicAssigner.createRoot();
        mnemonics.addLabel(familyLabel);
        size.addTo(mnemonics);
        antialiasing.addTo(mnemonics);
        mnemonics.assignMnemonics();
        FormBuilder builder = new FormBuilder();
        builder.addColumn();
        builder.addGapColumn();
        builder.addFillColumn();
        // Three content rows, each followed by a gap row, give rows 0, 2 and 4 for family, size
        // and check box. Column 2 is the fill column after the gap column.
        for (int i = 0; i < 3; i++) {
            builder.addRow();
            builder.addGapRow();
        }
        builder.add(familyLabel, 0, 0);
        builder.add(family, 0, 2, 1, 1, true, true, false, false);
        builder.add(size, 2, 0);
        builder.add(antialiasing.getComponent(), 4, 0, 1, 3);
        return builder.build();
    }

    void load(FontSettings settings) {
        family.setSelectedItem(settings.getFamily());
        size.setIntValue(settings.getSize());
        antialiasing.setChecked(settings.isAntialiasing());
    }

    void save(FontSettings settings) throws UserException {
        // The size is read before anything else is set, so if reading it throws, the family and
        // antialiasing in settings stay as they were.
        settings.setSize(size.getIntValue());
        settings.setFamily((String) family.getSelectedItem());
        settings.setAntialiasing(antialiasing.isChecked());
    }
}
