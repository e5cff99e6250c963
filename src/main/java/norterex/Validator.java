package norterex;

/**
 * Checks a field of a dialog (FormPanel); the exception's message tells what to enter.
 */
public interface Validator {
    void validate(AbstractCheckable field) throws ValidationException;
}
