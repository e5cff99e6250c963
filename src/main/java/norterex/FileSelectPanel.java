/*
 * Builds the file row of a file dialog and keeps its OK button in step with the text. Every insert
 * or removal in the path field, and every setFile, runs refresh, which enables OK for a non-blank
 * path and passes the current file to the listener. Browse opens a chooser at the typed file's
 * folder or the stored last directory. On approval it sets the file, records its folder and
 * reports it to the events. dispose drops listener, config and events, so none of them hears of
 * later changes.
 */
package norterex;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The content of a file dialog: the file's path, and a Browse button. OK is enabled while there is
 * a path. Listener, events and configuration apply until the dialog is closed.
 */
final class FileSelectPanel {
    private final ToolWindow host;
    private final TaskContextHolder context;
    private final JTextField field = new JTextField(40);
    private final JPanel component = new JPanel(new BorderLayout(8, 0));
    private FileSelectListener listener;
    private FileSelectConfig config;
    private BrowseListener events;

    FileSelectPanel(ToolWindow host, TaskContextHolder context) {
        this.host = host;
        this.context = context;
        JButton browse = new JButton("Browse...");
        browse.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                browse();
            }
        });
        component.add(new JLabel("File:"), BorderLayout.WEST);
        component.add(field, BorderLayout.CENTER);
        component.add(browse, BorderLayout.EAST);
        field.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                refresh();
            }

            public void removeUpdate(DocumentEvent e) {
                refresh();
            }

            // Attribute changes leave the text as it was, so no refresh is needed.
            public void changedUpdate(DocumentEvent e) {
            }
        });
    }

    JComponent getComponent() {
        return component;
    }

    File getFile() {
        String path = field.getText().trim();
        // Blank or whitespace-only text gives null; for example, "  " trims to "" and disables OK.
        return path.length() > 0 ? new File(path) : null;
    }

    void setFile(File file) {
        field.setText(file != null ? file.getPath() : "");
        refresh();
    }

    void refresh() {
        host.getButtons().setOkEnabled(getFile() != null);
        if (listener != null) {
            listener.fileChanged(getFile());
        }
    }

    void dispose() {
        listener = null;
        config = null;
        events = null;
    }

    void setListener(FileSelectListener listener) {
        this.listener = listener;
    }

    void setConfig(FileSelectConfig config) {
        this.config = config;
    }

    void setEvents(BrowseListener events) {
        this.events = events;
    }

    private void browse() {
        File file = getFile();
        LastDirectoryStore store = host.getStateStore();
        // The start folder is the typed file's parent, else the stored directory, else null, which
        // JFileChooser treats as its default directory.
        JFileChooser chooser = new JFileChooser(file != null ? file.getParentFile() : store != null ? store.getDirectory() : null);
        if (file != null) {
            chooser.setSelectedFile(file);
        }
        if (config != null) {
            chooser.setFileSelectionMode(config.getSelectionMode());
        }
        // The chooser is owned by the context's window when a context is set, otherwise by this
        // panel.
        if (chooser.showDialog(context.get() != null ? context.get().getOwner() : component, "Select") == JFileChooser.APPROVE_OPTION) {
            setFile(chooser.getSelectedFile());
            if (store != null) {
                store.setDirectory(chooser.getSelectedFile().getParentFile());
            }
            if (events != null) {
                events.fileChosen(chooser.getSelectedFile());
            }
        }
    }
}
