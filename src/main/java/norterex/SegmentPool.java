/*
 * Pool of text Segment objects, shared through a static instance. obtain removes the most recently
 * recycled segment under the pool's lock, or creates a new SegmentBuffer when none is pooled.
 * recycle takes back only SegmentBuffer instances, clearing their array and count before pooling
 * them. The pool has no size limit.
 */
package norterex;

import java.util.ArrayList;
import java.util.List;

import javax.swing.text.Segment;

class SegmentPool  {
    /**
     * Returns the shared pool.
     */

    public static SegmentPool getInstance() {
        return INSTANCE;
    }

    private static SegmentPool INSTANCE = new SegmentPool();


    /**
     * Takes a segment from the shared pool.
     */

    public static Segment acquire() {
        return getInstance().obtain();
    }

    public static void release (Segment seg) {
        getInstance().recycle(seg);
    }


    public SegmentPool() {
        // 11 is only the list's initial capacity, not a bound on the pool.
        this.segments = new ArrayList(11);
    }
    private List segments;

    /**
     * Allocate a segment.
     */

    public Segment obtain() {
        synchronized (this) {
            final int size = segments.size();

            if (size > 0) {
                return (Segment) segments.remove(size - 1);
            }
        }
        // A new buffer is created outside the lock when the pool was empty.
        return new SegmentBuffer();
    }

    /**
     * Give back a segment.
     */

    public void recycle(Segment seg) {
        // Segments of other types are dropped; clearing the array drops the pooled buffer's
        // reference to the text.
        if (seg instanceof SegmentBuffer) {
            synchronized (this) {
                ((SegmentBuffer)seg).array = null;
                ((SegmentBuffer)seg).count = 0;
                segments.add(seg);
            }
        }
    }

}
