package norterex;

/**
 * Checks the input of a dialog field.
 */
public interface FieldValidator {
    void validate(InputField field) throws ValidationException;
}
