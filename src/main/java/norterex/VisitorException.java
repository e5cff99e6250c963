package norterex;

/**
 * A visit of an object graph failed.
 */
public class VisitorException extends Exception {

    public VisitorException(String message) {
        super(message);
    }
}
