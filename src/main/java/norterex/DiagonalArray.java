package norterex;

/**
 * One position per diagonal of an alignment, for the diagonals -max-1 to max+1; all start at 0.
 */
final class DiagonalArray {
    private final int max;
    private final int[] values;

    DiagonalArray(int max) {
        this.max = max;
        this.values = new int[2 * max + 3];
    }

    int get(int diagonal) {
        return values[diagonal + max + 1];
    }

    void set(int diagonal, int value) {
        values[diagonal + max + 1] = value;
    }
}
