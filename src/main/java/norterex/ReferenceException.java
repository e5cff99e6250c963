package norterex;

/**
 * An object id or type of a stored object graph is invalid.
 */
public class ReferenceException extends SettingsException {

    public ReferenceException(String message) {
        super(message);
    }
}
