/*
 * Singleton no-op acting as both status source and result: withFlag returns itself, and getMap
 * returns null.
 */
package norterex;

import java.util.Map;

public final class NullResult implements StatusSource, StatusResult {
    public static final StatusSource empty = new NullResult();

    private NullResult() {
    }

    public StatusResult withFlag(boolean fetchTags) {
        return this;
    }

    public Map getMap() {
        return null;
    }

    public void noop() {
    }
}
