package norterex;

/**
 * The label of a form field.
 */
public final class FieldLabel {
    private final String text;

    public FieldLabel(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
