/*
 * Hands out a fresh, empty, unsynchronized raw HashMap on every call.
 */
package norterex;

import java.util.HashMap;
import java.util.Map;

final class Maps {
	private Maps() {
	}

	static Map newMap() {
		return new HashMap();
	}
}
