package norterex;

import java.util.ArrayDeque;

/**
 * The open elements of a tree being written; peek gives null when none is open.
 */
final class ElementStack extends ArrayDeque<Node> {
}
