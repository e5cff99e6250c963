/*
 * Immutable holder that pairs a row and column with the Entry found there, exposed as public final
 * fields.
 */
package norterex;

final class CellCoordinate {
    public final int row;
    public final int column;
    public final Entry entry;

    CellCoordinate(int row, int column, Entry entry) {
        this.row = row;
        this.column = column;
        this.entry = entry;
    }
}
