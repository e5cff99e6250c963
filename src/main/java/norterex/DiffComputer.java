/*
 * Builds the linked node structure of a two-sided diff from an ordered list of changed line
 * ranges. Each range becomes a pair of linked hunk nodes, one per side, and each gap before,
 * between or after ranges becomes a linked pair of unchanged nodes. Every line inside a range or
 * gap is given its node. As a throttled task, setLines stores the ranges and map and schedules
 * computeDiff, which runs compute and then highlighting; a null map cancels instead.
 */
package norterex;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class DiffComputer extends ThrottledTask {

    /**
     * Must run on the UI thread. Ranges must be ordered by start on both sides, checked against
     * the previous range's end, and ends are inclusive.
     */
    public static void compute(DiffSource source, List ranges, Map map) {
        UiThread.check();
        DiffSide leftSide = source.getLeftSide();
        DiffSide rightSide = source.getRightSide();
        DiffText leftText = source.getLeftText();
        DiffText rightText = source.getRightText();
        leftText.clear();
        rightText.clear();
        LineList leftLineList = new LineList(source.getLeftLines());
        LineList rightLineList = new LineList(source.getRightLines());
        int lastLeft = -1;
        int lastRight = -1;
        for (Iterator iterator = ranges.iterator(); iterator.hasNext(); ) {
            LineRange range = (LineRange) iterator.next();
            int leftStart = range.getLeftStart();
            int rightStart = range.getRightStart();
            // An end one below the start gives a count of zero; for example left start 5, end 4
            // gives 0 lines, so that side's hunk is an insertion.
            int leftCount = range.getLeftEnd() - range.getLeftStart() + 1;
            int rightCount = range.getRightEnd() - range.getRightStart() + 1;
            Preconditions.check(leftStart >= lastLeft);
            Preconditions.check(rightStart >= lastRight);
            // the gap before this range is linked as an unchanged block
            if (lastLeft + 1 < leftStart) {
                // A gap on the left must come with a gap on the right.
                Preconditions.check(lastRight + 1 < rightStart);
                linkUnchanged(leftSide, rightSide, leftText, rightText, leftLineList, rightLineList, lastLeft + 1, lastRight + 1, leftStart - (lastLeft + 1), rightStart - (lastRight + 1));
            }
            DiffNode leftNode = createHunk(leftSide, leftLineList, leftText, leftStart, leftCount, rightCount, range.isMapped());
            DiffNode rightNode = createHunk(rightSide, rightLineList, rightText, rightStart, rightCount, leftCount, range.isMapped());
            if (range.isMapped()) {
                linkMappedLines(leftLineList, rightLineList, leftStart, rightStart, leftCount, rightCount, map);
            }
            leftNode.linkTo(rightNode);
            lastLeft = range.getLeftEnd();
            lastRight = range.getRightEnd();
        }

        if (lastLeft < leftLineList.size() - 1 || lastRight < rightLineList.size() - 1) {
            linkUnchanged(leftSide, rightSide, leftText, rightText, leftLineList, rightLineList, lastLeft + 1, lastRight + 1, leftLineList.size() - (lastLeft + 1), rightLineList.size() - (lastRight + 1));
        }
        // The hunk count reported equals the number of ranges, one node pair each.
        source.setHunkCount(ranges.size());
    }

    private final DiffSource source;

    private final DiffHighlighter highlighter;

    private List ranges;

    private Map lineMap;

    public DiffComputer(DiffSource source, HighlightView settings) {
        super(500, true);
        Preconditions.check(source);
        this.source = source;
        highlighter = new DiffHighlighter(settings);
    }

    @Override
    protected void computeDiff() {
        compute(source, ranges, lineMap);
        highlighter.highlight();
    }

    public void setLines(List ranges, Map map) {
        this.ranges = ranges;
        lineMap = map;
        // A null map drops any pending computation; otherwise compute runs later on the stored
        // ranges and map.
        if (map == null) {
            cancel();
        } else {
            schedule();
        }
    }

    private static void linkUnchanged(DiffSide leftSide, DiffSide rightSide, DiffText leftText, DiffText rightText, LineList leftLines, LineList rightLines, int leftFrom, int rightFrom, int leftCount, int rightCount) {
        DiffNode leftNode = leftSide.createUnchanged(leftText);
        DiffNode rightNode = rightSide.createUnchanged(rightText);
        leftNode.linkTo(rightNode);
        attachLines(leftNode, leftLines, leftFrom, leftCount);
        attachLines(rightNode, rightLines, rightFrom, rightCount);
    }

    private static void attachLines(DiffNode node, LineList lines, int from, int count) {
        // Stops at the list size, so a count reaching past the last line is cut short.
        for (int index = from; index < from + count && index < lines.size(); index++) {
            lines.get(index).setNode(node);
        }

    }

    private static DiffNode createHunk(DiffSide side, LineList lines, DiffText text, int start, int count, int otherCount, boolean mapped) {
        DiffNode node;
        // Kind by line counts: none here means inserted (the other side must have lines), none on
        // the other side means deleted, then mapped means moved, else changed. Left 0 and right 3
        // make the left node inserted and the right one deleted.
        if (count == 0) {
            Preconditions.check(otherCount > 0);
            node = side.createInserted(text);
        } else if (otherCount == 0) {
            node = side.createDeleted(text);
        } else if (mapped) {
            node = side.createMoved(text);
        } else {
            node = side.createChanged(text);
        }
        attachLines(node, lines, start, count);
        return node;
    }

    private static void linkMappedLines(LineList leftLines, LineList rightLines, int leftStart, int rightStart, int leftCount, int rightCount,
                                        Map map) {
        // Mapped ranges pair lines one to one, so both counts must match. Each line's links are
        // looked up in the map with the line object as key.
        Preconditions.check(leftCount == rightCount);
        for (int offset = 0; offset < leftCount; offset++) {
            LineText lineItem = leftLines.get(leftStart + offset);
            lineItem.setLinks((List) map.get(lineItem));
            LineText lineItem2 = rightLines.get(rightStart + offset);
            lineItem2.setLinks((List) map.get(lineItem2));
        }

    }
}
