/*
 * Pairs a name with an untyped value.
 */
package norterex;

public interface NamedValue {
    String getName();

    Object getValue();
}
