package norterex;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class CollectionUtils {

	public static void removeNulls(Collection collection) {
		for (Iterator iterator = collection.iterator(); iterator.hasNext();)
			if (iterator.next() == null) iterator.remove();
	}

	/**
	 * Copies all elements from a source collection into a target collection and
	 * returns whether the content of the source and target collection have been
	 * equal before this method has executed.
	 */
	public static boolean replaceContents(Collection target, Collection source) {
		// Compares the collections as sets, ignoring order and duplicates. [a, a] and [a] count as
		// equal.
		boolean wasEqual = target.containsAll(source) && source.containsAll(target);
		target.clear();
		target.addAll(source);
		return wasEqual;
	}

	/**
	 * Throws IndexOutOfBoundsException on an empty list, as do last, removeFirst and removeLast.
	 */
	public static Object first(List list) {
		return list.get(0);
	}

	public static Object last(List list) {
		return list.get(list.size() - 1);
	}

	public static Object removeFirst(List list) {
		return list.remove(0);
	}

	public static Object removeLast(List list) {
		return list.remove(list.size() - 1);
	}

	/**
	 * Duplicate arguments collapse into one element, and a null argument is kept as an element.
	 */
	public static Set setOf(Object first, Object... rest) {
		Set result = new HashSet();
		result.add(first);
		for (Object object : rest) result.add(object);
		return result;
	}
}
