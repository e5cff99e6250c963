package norterex;

import javax.swing.text.Segment;

/**
 * A segment that SegmentPool hands out and takes back.
 */
final class SegmentBuffer extends Segment {
}
