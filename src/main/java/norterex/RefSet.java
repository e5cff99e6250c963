package norterex;

import java.util.LinkedHashSet;

/**
 * Ref names, each once, in the order they were added.
 */
public final class RefSet extends LinkedHashSet {
}
