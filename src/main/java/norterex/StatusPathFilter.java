package norterex;

import java.util.Set;

/**
 * Takes the paths that have one of the given status codes.
 */
public final class StatusPathFilter implements PathFilter {
    private final Set statusCodes;

    public StatusPathFilter(StatusCode... statusCodes) {
        this.statusCodes = StatusCode.setOf(statusCodes);
    }

    public boolean accepts(StatusCode statusCode) {
        return statusCodes.contains(statusCode);
    }
}
