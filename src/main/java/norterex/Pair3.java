package norterex;

import java.util.Map;

/**
 * Container for three objects and a map.
 */
public final class Pair3 {

    private final AppContext first;

    private final ServiceRegistry second;

    private final UiFactory third;

    private final Map map;

    /**
     * All four references must be non-null. The map is stored as given.
     */
    public Pair3(final AppContext first, final ServiceRegistry second, final UiFactory third, final Map map) {
        this.first = (AppContext) Preconditions.checkNotNull(first);
        this.second = (ServiceRegistry) Preconditions.checkNotNull(second);
        this.third = (UiFactory) Preconditions.checkNotNull(third);
        this.map = (Map) Preconditions.checkNotNull(map);
    }

    public AppContext getFirst() {
        return first;
    }

    public ServiceRegistry getSecond() {
        return second;
    }

    public UiFactory getThird() {
        return third;
    }

    public Map getMap() {
        return map;
    }

}
