package norterex;

import java.util.List;

/**
 * Completes what the user typed: the matching names, best first.
 */
interface Completer {
    List complete(String str);
}
