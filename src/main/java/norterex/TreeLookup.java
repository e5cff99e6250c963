/*
 * Single-level name lookups in an EntrySource: findEntry searches its entries and findDirectory
 * searches its selected entries. Each returns the first child whose name equals the given name, or
 * null if none matches. Both reject a null source, a null name and any name containing '/'.
 */
package norterex;

import java.util.List;

public final class TreeLookup {

	public static SourceEntry findEntry(EntrySource entrySource, String name) {
		Preconditions.checkNotNull(entrySource);
		Preconditions.checkNotNull((Object) name);
		Preconditions.checkArgument(!StringUtil.containsChar(name, '/'));

		for (SourceEntry entry : (List<SourceEntry>) entrySource.getEntries()) {
			if (ObjectUtil.equal((Object) entry.getName(), (Object) name)) return entry;
		}

		return null;
	}

	public static EntrySource findDirectory(EntrySource entrySource, String name) {
		Preconditions.checkNotNull(entrySource);
		Preconditions.checkNotNull((Object) name);
		Preconditions.checkArgument(!StringUtil.containsChar(name, '/'));

		for (EntrySource child : (List<EntrySource>) entrySource.getSelectedEntries()) {
			if (ObjectUtil.equal((Object) child.getName(), (Object) name)) return child;
		}

		return null;
	}
}
