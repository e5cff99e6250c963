package norterex;

/**
 * An exception thrown when a command could not be performed.
 */
public class CommandException extends Exception {

    public CommandException(String message) {
        super(message);
    }

    /**
     * The message becomes the cause's toString().
     */
    public CommandException(Exception e) {
        super(e);
    }

}
