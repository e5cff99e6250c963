package norterex;

/**
 * Only the comment overload declares no checked exception.
 */
public interface ObjectTextFormatter {

	String format(ObjectRef pt) throws GitOperationException;

	String format(ObjectRef pt, String text) throws GitOperationException;

	String formatDescription(ObjectRef pt) throws GitOperationException;

	String formatName(ObjectRef pt) throws GitOperationException;

	String format(ObjectRef pt, String comment, boolean method);

	void clear(ObjectRef pt);
}
