package norterex;

import java.util.Comparator;

/**
 * Base class for comparators that perform comparisons on a String key
 * extracted from both arguments to compare.
 *
 */
public abstract class StringKeyComparator implements Comparator{
	/** Returns the string key to be used for comparison of the given object. */
	protected abstract String key( Object o );

	protected StringKeyComparator() {}

	@Override
	public int compare( Object a, Object b ) {
		String aKey = key( a );
		String bKey = key( b );
		// Identical references, including two null keys, compare equal without further checks.
		if ( aKey == bKey )
			return 0;
		int result = ObjectUtil.compareIgnoreCase( aKey, bKey );
		// Case-insensitive order first. Keys differing only in case, such as "a" and "A", are
		// ordered by the case-sensitive comparison.
		return result != 0 ? result : compareStrings( aKey, bKey );
	}

	/** Compares two keys which the first comparison has found equal. */
	private int compareStrings( String aKey, String bKey ) {
		return ObjectUtil.compare( aKey, bKey );
	}
}
