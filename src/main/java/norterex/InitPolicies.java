package norterex;

import java.util.Collections;
import java.util.List;

/**
 * The arguments git init runs with.
 */
final class InitPolicies {
    /**
     * Git's own defaults.
     */
    static final List DEFAULT = Collections.EMPTY_LIST;

    private InitPolicies() {
    }
}
