package norterex;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Turns the runs of equal lines into the ranges of lines between them (inserted, deleted or
 * changed), as git shows them: a group of changed lines of one text that can slide over equal
 * lines joins the groups it touches and lines up with a group of the other text where it can,
 * else it goes where its two ends split the text best by blank lines and indent (git's indent
 * heuristic). The first context gives text A, the second text B.
 */
final class FragmentLinker {
    private final DiffContext ours;
    private final DiffContext theirs;

    FragmentLinker(DiffContext ours, DiffContext theirs) {
        this.ours = ours;
        this.theirs = theirs;
    }

    void link(List fragments) {
        int[] linesA = ours.getSequence().getLinesA();
        int[] linesB = theirs.getSequence().getLinesB();
        // one more entry each, which stays unchanged
        boolean[] changedA = new boolean[linesA.length + 1];
        boolean[] changedB = new boolean[linesB.length + 1];
        Arrays.fill(changedA, 0, linesA.length, true);
        Arrays.fill(changedB, 0, linesB.length, true);
        for (Iterator iterator = fragments.iterator(); iterator.hasNext(); ) {
            LineRange run = (LineRange) iterator.next();
            Arrays.fill(changedA, run.getLeftStart(), run.getLeftEnd() + 1, false);
            Arrays.fill(changedB, run.getRightStart(), run.getRightEnd() + 1, false);
        }
        LineSource source = ours.getSource();
        int[] indentsA = new int[linesA.length];
        for (int i = 0; i < indentsA.length; i++) {
            indentsA[i] = getIndent(source.getLineA(i));
        }
        source = theirs.getSource();
        int[] indentsB = new int[linesB.length];
        for (int i = 0; i < indentsB.length; i++) {
            indentsB[i] = getIndent(source.getLineB(i));
        }
        compact(changedA, linesA, indentsA, changedB);
        compact(changedB, linesB, indentsB, changedA);

        // the n-th group of A and the n-th group of B lie between the same equal lines
        fragments.clear();
        int[] group = first(changedA);
        int[] other = first(changedB);
        do {
            if (group[1] > group[0] || other[1] > other[0]) {
                fragments.add(new LineRange(group[0], group[1] - 1, other[0], other[1] - 1, false));
            }
        } while (next(changedA, group) && next(changedB, other));
    }

    private static void compact(boolean[] changed, int[] lines, int[] indents, boolean[] otherChanged) {
        int[] group = first(changed);
        int[] other = first(otherChanged);
        do {
            if (group[1] > group[0]) {
                int size;
                int earliestEnd;
                int endMatchingOther;
                do {
                    size = group[1] - group[0];
                    while (slideUp(changed, lines, group)) {
                        previous(otherChanged, other);
                    }
                    earliestEnd = group[1];
                    endMatchingOther = other[1] > other[0] ? group[1] : -1;
                    while (slideDown(changed, lines, group)) {
                        next(otherChanged, other);
                        if (other[1] > other[0]) {
                            endMatchingOther = group[1];
                        }
                    }
                } while (size != group[1] - group[0]);
                int target = group[1];
                if (group[1] != earliestEnd && endMatchingOther != -1) {
                    while (other[1] == other[0]) {
                        slideUp(changed, lines, group);
                        previous(otherChanged, other);
                    }
                } else if (group[1] != earliestEnd) {
                    int[] best = null;
                    for (int shift = Math.max(earliestEnd, Math.max(group[1] - size - 1, group[1] - 100)); shift <= group[1]; shift++) {
                        int[] score = new int[2];
                        addSplitScore(indents, shift, score);
                        addSplitScore(indents, shift - size, score);
                        if (best == null || 60 * Integer.signum(score[0] - best[0]) + score[1] - best[1] <= 0) {
                            best = score;
                            target = shift;
                        }
                    }
                }
                while (group[1] > target) {
                    slideUp(changed, lines, group);
                    previous(otherChanged, other);
                }
            }
        } while (next(changed, group) && next(otherChanged, other));
    }

    /** The columns before the first character (a tab goes to the next multiple of 8), -1 for a blank line. */
    private static int getIndent(String line) {
        int indent = 0;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (c != ' ' && c != '\t' && c != '\n' && c != '\r') {
                return indent;
            }
            indent += c == ' ' ? 1 : c == '\t' ? 8 - indent % 8 : 0;
            if (indent >= 200) {
                return 200;
            }
        }
        return -1;
    }

    /**
     * Adds to score {indent, penalty} how badly a split of the text before line split reads: by
     * the blank lines around it and the indent of the lines after and before it.
     */
    private static void addSplitScore(int[] indents, int split, int[] score) {
        int indent = split < indents.length ? indents[split] : -1;
        int preBlank = 0;
        int preIndent = -1;
        for (int i = split - 1; i >= 0 && preIndent == -1; i--) {
            preIndent = indents[i];
            if (preIndent == -1 && ++preBlank == 20) {
                preIndent = 0;
            }
        }
        int postBlank = 0;
        int postIndent = -1;
        for (int i = split + 1; i < indents.length && postIndent == -1; i++) {
            postIndent = indents[i];
            if (postIndent == -1 && ++postBlank == 20) {
                postIndent = 0;
            }
        }
        int penalty = (preIndent == -1 && preBlank == 0 ? 1 : 0) + (split >= indents.length ? 21 : 0);
        int blankAfter = indent == -1 ? 1 + postBlank : 0;
        boolean anyBlanks = preBlank + blankAfter != 0;
        penalty += -30 * (preBlank + blankAfter) + 6 * blankAfter;
        if (indent == -1) {
            indent = postIndent;
        }
        if (indent != -1 && preIndent != -1 && indent > preIndent) {
            penalty += anyBlanks ? 10 : -4;
        } else if (indent != -1 && preIndent != -1 && indent < preIndent) {
            penalty += anyBlanks ? 17 : postIndent > indent ? 24 : 23;
        }
        score[0] += indent;
        score[1] += penalty;
    }

    /** The first group of changed lines, as {start, end}; it may be empty. */
    private static int[] first(boolean[] changed) {
        int[] group = new int[2];
        while (changed[group[1]]) {
            group[1]++;
        }
        return group;
    }

    private static boolean next(boolean[] changed, int[] group) {
        if (group[1] == changed.length - 1) {
            return false;
        }
        group[0] = group[1] + 1;
        group[1] = group[0];
        while (changed[group[1]]) {
            group[1]++;
        }
        return true;
    }

    private static boolean previous(boolean[] changed, int[] group) {
        if (group[0] == 0) {
            return false;
        }
        group[1] = group[0] - 1;
        group[0] = group[1];
        while (group[0] > 0 && changed[group[0] - 1]) {
            group[0]--;
        }
        return true;
    }

    private static boolean slideDown(boolean[] changed, int[] lines, int[] group) {
        if (group[1] == lines.length || lines[group[0]] != lines[group[1]]) {
            return false;
        }
        changed[group[0]++] = false;
        changed[group[1]++] = true;
        while (changed[group[1]]) {
            group[1]++;
        }
        return true;
    }

    private static boolean slideUp(boolean[] changed, int[] lines, int[] group) {
        if (group[0] == 0 || lines[group[0] - 1] != lines[group[1] - 1]) {
            return false;
        }
        changed[--group[0]] = true;
        changed[--group[1]] = false;
        while (group[0] > 0 && changed[group[0] - 1]) {
            group[0]--;
        }
        return true;
    }
}
