/*
 * A source of one value, read on demand through getValue.
 */
package norterex;

public interface ValueSource {
    Object getValue();
}
