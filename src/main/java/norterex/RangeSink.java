package norterex;

/**
 * Receives ranges of lines of texts A and B, 0-based with inclusive ends.
 */
public interface RangeSink {
    void addRange(int startA, int endA, int startB, int endB);
}
