package norterex;

/**
 * Steps through the lines of a {@link Sequence} and records the chosen positions
 * in a {@link DiagonalArray} mapping.
 */
abstract class LineAligner {

    private final DiagonalArray mapping;

    private int current;
    private int delta;

    private int prevCurrent;
    private int prevDelta;

    private int lastCurrent;
    private int lastDelta;


    /**
     * Creates a new LineAligner.
     * @param mapping the mapping that is updated by each step.
     */
    protected LineAligner(DiagonalArray mapping) {
        this.mapping = mapping;
    }


    public final int mapIndex(int column) {
        return mapping.get(column);
    }
    public final int mapOffset(int column) {
        // The mapped position minus the column. Example: mapping 7 at column 3 gives 4.
        return mapping.get(column) - column;
    }

    public final int getCurrent() {
        return current;
    }
    public final int getDelta() {
        return delta;
    }

    /**
     * Computes the position for {@code diagonal} in the given line and stores it in the mapping.
     * @param line the next line.
     * @param start the offset passed to {@link #computeCost}.
     * @param diagonal the diagonal to compute the position for.
     * @throws AlignmentException if the position could not be computed.
     */
    public final void step(Sequence line, int start, int diagonal) throws AlignmentException {
        int delta;

        prevCurrent = lastCurrent;
        prevDelta = lastDelta;

        // current and delta keep the value from computeCost. The mapping and lastCurrent keep the
        // value refined by computeCell. Example: diagonal 3 with cost 5 gives delta 2, and a cell
        // of 7 stores 7 and lastDelta 4.
        int current = computeCost(mapping, diagonal, start);

        /*
         * Store costs.
         */
        delta = current - diagonal;
        this.current = current;
        this.delta = delta;

        /*
         * Store new optimal cost.
         */
        current = computeCell(line, current, delta);
        delta = current - diagonal;
        mapping.set(diagonal, current);

        /*
         * Store costs.
         */
        lastCurrent = current;
        lastDelta = delta;

    }

    /**
     * Computes the initial position for {@code diagonal}.
     * @param diagonals the current mapping.
     * @param diagonal the diagonal to compute a position for.
     * @param offset the start offset.
     * @return the position for {@code diagonal}.
     */
    protected abstract int computeCost( DiagonalArray diagonals, int diagonal, int offset);
    protected abstract int computeCell(Sequence line, int min, int delta) throws AlignmentException ;

    protected abstract void render(Sequence line, DiagonalArray mapping) ;

    public final void resetAndRender(Sequence line) {
        // -1 marks that no step has run since the reset.
        prevCurrent = -1;
        prevDelta = -1;
        lastCurrent = -1;
        lastDelta = -1;

        render(line, mapping);
    }

    /**
     * Builds a character matrix of the given lines filled with dots and stars and marks the
     * mapped positions between {@code startMapping} and {@code maxMapping}.
     * The matrix is not returned.
     * @param lines the lines to build the matrix for.
     * @param startMapping the first mapping index to mark.
     * @param maxMapping the last mapping index to mark.
     */
    public final void printMatrix(Sequence lines, int startMapping, int maxMapping) {
        // Row 0 and every column-0 cell are dots, and rows 1 to lines.getLengthB() are stars after the
        // first dot.
        StringBuffer[] result = new StringBuffer[lines.getLengthB() + 1];
        for (int i1 = 0; i1 < result.length; ++i1) {
            result[i1] = new StringBuffer(lines.getLengthA() + 1);
            result[i1].append('.');
            for (int i2 = 0; i2 < lines.getLengthA(); ++i2) {
                result[i1].append(i1 >= 1 && i1 <= lines.getLengthB() ? '*' : '.');
            }
        }

        for (int i = startMapping; i <= maxMapping; ++i) {
            int x = mapIndex(i);
            int y = mapOffset(i);
            // Positions outside the matrix are skipped. Marks are the digits 0 to 8 from the
            // mapping index modulo 9.
            if (x >= 0 && y >= 0 && y < result.length && x < result[y].length()) {
                result[y].setCharAt(x, String.valueOf(Math.abs(i % 9)).charAt(0));
            }
        }
    }

}
