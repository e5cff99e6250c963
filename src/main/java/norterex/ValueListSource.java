/*
 * Supplies a list for a given value, with a show flag.
 */
package norterex;

import java.util.List;

public interface ValueListSource
{
	List listFor( Object value, boolean show );
}
