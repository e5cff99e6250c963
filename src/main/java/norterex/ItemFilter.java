/*
 * Item predicate; DEFAULT holds a shared AcceptingFilter instance.
 */
package norterex;

public interface ItemFilter {
    static final ItemFilter DEFAULT = new AcceptingFilter();

    boolean accept(Item item);
}
