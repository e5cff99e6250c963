package norterex;

/**
 * Converts a string into another string.
 */
public interface StringTransformer
{
	/**
	 * Converts the given line.
	 *
	 * @param line the line to convert
	 * @return the converted line
	 * @throws GitOperationException if the given line can not be converted
	 */
	String transform(String line)
		throws GitOperationException;
}
