/*
 * Yields the name of a ListEntry's item; other objects fail the cast.
 */
package norterex;

final class ItemNameConverter implements Converter {
    public String getName(ListEntry mc) {
        return mc.getItem().getName();
    }

    public String getName(final Object object) {
        return getName((ListEntry) object);
    }

}
