package norterex;

/**
 * The visit of one item failed.
 */
public class ItemVisitException extends VisitorException {

    public ItemVisitException(String message) {
        super(message);
    }
}
