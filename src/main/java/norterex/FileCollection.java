/*
 * Collection of files that takes additions, tests whether it accepts a file, and lists its files.
 */
package norterex;

import java.io.File;
import java.util.Collection;

interface FileCollection
{
	void add( File file );

	boolean accepts( File file );

	Collection getFiles();
}
