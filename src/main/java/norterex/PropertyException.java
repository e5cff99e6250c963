package norterex;

/**
 * A property of a stored object is missing or was not read.
 */
public class PropertyException extends SettingsException {

    public PropertyException(String message) {
        super(message);
    }
}
