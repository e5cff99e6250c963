/*
 * Provides a form field for a folder path: a text field with a "..." button. The button opens a
 * directories-only file chooser at the typed folder and writes the chosen folder back into the
 * text field. getFile reads the folder back from the text, and updateEnabled switches both parts
 * on and off together with the field.
 */
package norterex;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A field for a folder, typed or chosen with its button. (The clone page hands it its credential
 * store, which a folder does not need.)
 */
final class DirectoryField extends AbstractField {
    private final JTextField field = new JTextField(24);
    private final JButton button = new JButton("...");

    DirectoryField(String label, CredentialStore credentials) {
        super(label);
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The chooser starts at the typed folder made absolute; with no text it gets null,
                // which JFileChooser takes as the user's default directory.
                JFileChooser chooser = new JFileChooser(getFile(true));
                chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
                if (chooser.showOpenDialog(button) == JFileChooser.APPROVE_OPTION) {
                    setFile(chooser.getSelectedFile());
                }
            }
        });
    }

    protected JComponent createComponent() {
        // Focus for the field goes to the text field, not to the button.
        setFocusComponent(field);
        JPanel panel = new JPanel(new BorderLayout(4, 0));
        panel.add(field, BorderLayout.CENTER);
        panel.add(button, BorderLayout.EAST);
        return panel;
    }

    protected void updateEnabled() {
        super.updateEnabled();
        field.setEnabled(isEnabled());
        button.setEnabled(isEnabled());
    }

    /**
     * The folder typed, made absolute when asked; null when none is.
     */
    public File getFile(boolean absolute) {
        // The text is trimmed first, so leading and trailing spaces never become part of the path.
        String path = StringUtil.nullIfEmpty(field.getText().trim());
        if (path == null) {
            return null;
        }
        return absolute ? new File(path).getAbsoluteFile() : new File(path);
    }

    public void setFile(File file) {
        // A null file empties the text field.
        field.setText(file != null ? file.getPath() : "");
    }
}
