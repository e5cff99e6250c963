package norterex;

/**
 * An object cannot be given its text form, for example because it is written twice.
 */
public class FormatException extends SettingsException {

    public FormatException(String message) {
        super(message);
    }
}
