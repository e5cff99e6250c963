package norterex;

/**
 * How an editor of list items may change an item; the lists of the preferences pass none (null),
 * as their items are edited in place.
 */
final class EditPolicy {
    private EditPolicy() {
    }
}
