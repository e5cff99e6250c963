/*
 * Returns an entry's name; the Object overload casts its argument to NamedItem first.
 */
package norterex;

final class NameConverter implements Converter {
    public String getName(NamedItem entry) {
        return entry.getName();
    }

    public String getName(Object o) {
        return getName((NamedItem) o);
    }
}
