package norterex;

import java.util.ArrayDeque;

/**
 * The property frames of the objects being read, innermost on top.
 */
final class PropertyStore extends ArrayDeque<PropertyFrame> {

    PropertyFrame current() {
        return peek();
    }
}
