package norterex;

/**
 * Told when the text of an editor changes.
 */
public interface TextChangeListener {
    void textChanged();
}
