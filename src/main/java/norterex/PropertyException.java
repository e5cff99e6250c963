package norterex;

/**
 * A property of a stored object is missing or was not read.
 */
public class PropertyException extends ActionException {

    public PropertyException(String message) {
        super(message);
    }
}
