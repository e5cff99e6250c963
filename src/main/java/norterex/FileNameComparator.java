/*
 * Orders File objects by name alone through NaturalOrder.compare, ignoring their directories.
 * compare casts both arguments to File, so passing any other type throws ClassCastException.
 */
package norterex;

import java.io.File;
import java.util.Comparator;

class FileNameComparator implements Comparator {

	final Sorter owner;

	FileNameComparator(Sorter itsOwner) {
		owner = itsOwner;
	}

	public int compareNames(File file, File file1) {
		return NaturalOrder.compare(file.getName(), file1.getName());
	}

	public int compare(Object object, Object object1) {
		return compareNames((File) object, (File) object1);
	}
}
