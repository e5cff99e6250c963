/*
 * Dialog asking for a submodule URL or path, with a field that offers the given URLs as history;
 * getUrl returns the entered text.
 */
package norterex;

import java.util.List;

import javax.swing.JComponent;

final class SubmoduleDialog extends EditorDialog implements Validator {
    private final UrlField urlField;

    public SubmoduleDialog(List urls) {
        super(UiTexts.getOkLabel(), UiTexts.getCancelLabel());

        this.urlField = new UrlField(UiTexts.getUrlLabel());
        this.urlField.setHistory(urls, true);

        getFormPanel().add(this.urlField, this);
        setTitle(UiTexts.getTitle());
    }

    @Override
    protected JComponent createComponent() {
        return FieldFactory.wrap(this.urlField);
    }

    /**
     * Registered in the constructor as the validator for the URL field. It rejects only a null
     * text and does not check any other field.
     */
    public void validate(AbstractCheckable field) throws ValidationException {
        if (field == this.urlField && this.urlField.getText() == null) {
            throw new ValidationException("Please enter a valid URL/path for the submodule.");
        }
    }

    public String getUrl() {
        return this.urlField.getText();
    }
}
