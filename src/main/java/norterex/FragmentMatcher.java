package norterex;

import java.util.ArrayList;
import java.util.List;

/**
 * The steps of Myers' greedy alignment: with d differences, each diagonal k holds the furthest
 * line x of text A that is reached (the line of B is x - k). Each finished round is recorded, so
 * the path can be traced back.
 */
final class FragmentMatcher extends LineAligner {
    private final List rounds = new ArrayList();
    private int round;

    FragmentMatcher(DiffContext context) {
        super(new DiagonalArray(context.getSequence().getLengthA() + context.getSequence().getLengthB()));
    }

    protected int computeCost(DiagonalArray diagonals, int diagonal, int offset) {
        round = offset;
        // down from diagonal + 1 (a line of B) or right from diagonal - 1 (a line of A)
        if (diagonal == -offset || (diagonal != offset && diagonals.get(diagonal - 1) < diagonals.get(diagonal + 1))) {
            return diagonals.get(diagonal + 1);
        }
        return diagonals.get(diagonal - 1) + 1;
    }

    protected int computeCell(Sequence line, int min, int delta) throws AlignmentException {
        int x = min;
        int y = delta;
        while (x < line.getLengthA() && y < line.getLengthB() && line.isEqual(x, y)) {
            x++;
            y++;
        }
        return x;
    }

    protected void render(Sequence line, DiagonalArray mapping) {
        rounds.add(mapping.copy(round));
    }

    /** The mapping as it was after round d. */
    DiagonalArray getRound(int d) {
        return (DiagonalArray) rounds.get(d);
    }
}
