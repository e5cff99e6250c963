package norterex;

import java.util.Map;

/**
 * Container for three objects and a map.
 */
public final class CustomizeSettings {

    private final AppContext first;

    private final AppServices second;

    private final UiSettings third;

    private final Map map;

    /**
     * All four references must be non-null. The map is stored as given.
     */
    public CustomizeSettings(final AppContext first, final AppServices second, final UiSettings third, final Map map) {
        this.first = (AppContext) Preconditions.checkNotNull(first);
        this.second = (AppServices) Preconditions.checkNotNull(second);
        this.third = (UiSettings) Preconditions.checkNotNull(third);
        this.map = (Map) Preconditions.checkNotNull(map);
    }

    public AppContext getFirst() {
        return first;
    }

    public AppServices getSecond() {
        return second;
    }

    public UiSettings getThird() {
        return third;
    }

    public Map getMap() {
        return map;
    }

}
