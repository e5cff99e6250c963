package norterex;

/**
 * Takes the selected range.
 */
public interface RangeTarget {
    void setRange(Range range);
}
