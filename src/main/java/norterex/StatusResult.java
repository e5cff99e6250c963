package norterex;

import java.util.Map;

/**
 * What a StatusSource gives.
 */
public interface StatusResult {
    Map getMap();
}
