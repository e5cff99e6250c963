/*
 * Lets every item through: accept returns true for any item.
 */
package norterex;

/**
 * Accepts every item.
 */
final class AcceptingFilter implements ItemFilter {
    public boolean accept(Item item) {
        return true;
    }
}
