package norterex;

import java.util.ArrayList;
import java.util.List;

/**
 * A filter made of several filters, kept in the order given.
 */
final class Filters extends WidthGroup {
	private final List filters; // of WidthGroup
	private final boolean all;

	private Filters(List filters, boolean all) {
		this.filters = filters;
		this.all = all;
	}

	/**
	 * all tells whether every part must agree or one is enough.
	 */
	static WidthGroup combine(List filters, boolean all) {
		return new Filters(new ArrayList(filters), all);
	}
}
