/*
 * Walks two iterators in step; each advance call sets getLeft and getRight for one output step.
 * When the comparator reports equality both sides are returned; otherwise only the smaller side is
 * returned, and the other is held for the next call. Once one iterator is exhausted, the rest of
 * the other is returned one element per call. The inputs must already be sorted in the
 * comparator's order.
 */
package norterex;

import java.util.Iterator;

/**
 * Sort-merges two sorted iterators, pairing the elements which the
 * comparator considers equal.
 */
final class SortedMergeIterator {

    private final Iterator fileItems;
    private final Iterator images;
    private final MergeComparator comparator;

    private FileItem left;
    private Object right;
    private FileItem nextLeft;
    private Object nextRight;

    public SortedMergeIterator(
            Iterator fileItems, Iterator images,
            MergeComparator comparator) {
        Preconditions.checkNotNull(fileItems);
        Preconditions.checkNotNull(images);
        Preconditions.checkNotNull(comparator);

        this.fileItems = fileItems;
        this.images = images;
        this.comparator = comparator;
    }

    public FileItem getLeft() {
        return left;
    }

    public Object getRight() {
        return right;
    }

    public boolean advance() {
        // A lookahead left over from a step that returned only the right side is reused instead of
        // taking a new element.
        if (nextLeft == null) {
            nextLeft = (fileItems.hasNext())
                    ? (FileItem) fileItems.next() : null;
        }
        left = nextLeft;

        if (nextRight == null) {
            nextRight = (images.hasNext()) ? images.next() : null;
        }
        right = nextRight;

        if (left == null && right == null) {
            return false;
        }
        // With one side exhausted, the other side is returned alone and both lookaheads are
        // cleared.
        if (left == null || right == null) {
            nextRight = nextLeft = null;
            return true;
        }

        final int result = comparator.compare(
                left, right);
        if (result == 0) {
            nextRight = nextLeft = null;
            return true;
        }
        // The left side is smaller: it is returned alone, and the right element stays in
        // nextRight. For example, left a and right b give (a, null), and the next call compares
        // the next left element with b.
        if (result < 0) {
            right = null;
            nextLeft = null;
            return true;
        }

        // result > 0
        left = null;
        // The right side is smaller: only it is returned, and the left element stays in nextLeft
        // for the next call.
        nextRight = null;
        return true;
    }
}
