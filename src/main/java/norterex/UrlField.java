package norterex;

import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * A field for the URL or path of a repository; the URLs used before are offered in its list.
 */
final class UrlField extends AbstractField {
    private final JComboBox comboBox = new JComboBox();

    UrlField(String label) {
        super(label);
        comboBox.setEditable(true);
        getEditor().getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                fireValueChanged();
            }

            public void removeUpdate(DocumentEvent e) {
                fireValueChanged();
            }

            public void changedUpdate(DocumentEvent e) {
                fireValueChanged();
            }
        });
    }

    protected JComponent createComponent() {
        setFocusComponent(comboBox);
        return comboBox;
    }

    /**
     * The URLs are offered in the list; with empty set the field starts empty, else with the first.
     */
    public void setHistory(List urls, boolean empty) {
        comboBox.removeAllItems();
        for (Object url : urls) {
            comboBox.addItem(url);
        }
        getEditor().setText(empty || urls.isEmpty() ? "" : (String) urls.get(0));
    }

    /**
     * The URL without surrounding blanks; null when none is entered.
     */
    public String getText() {
        return StringUtil.nullIfEmpty(getEditor().getText().trim());
    }

    public String getUrl() {
        return getText();
    }

    public void setUrl(String url) {
        getEditor().setText(url != null ? url : "");
    }

    /**
     * The URL when it has the form of a repository's URL (RepositoryUrl); else null.
     */
    public String getValidatedUrl() {
        return RepositoryUrl.parse(getText()) != null ? getText() : null;
    }

    /**
     * The width of the URL's box, at which hints below it wrap.
     */
    public int getIndent() {
        return getComponent().getPreferredSize().width;
    }

    private JTextComponent getEditor() {
        return (JTextComponent) comboBox.getEditor().getEditorComponent();
    }
}
