/*
 * Supplies two Item values, which are read separately as first and second.
 */
package norterex;

public interface PairProvider {
    Item getFirst();

    Item getSecond();
}
