package norterex;

/**
 * A settings object could not be written or read.
 */
public class SettingsException extends Exception {

    public SettingsException(String message) {
        super(message);
    }

    public SettingsException(Throwable cause) {
        super(cause);
    }
}
