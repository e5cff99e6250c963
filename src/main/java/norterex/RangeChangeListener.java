package norterex;

/**
 * Told which range, from start to end, was chosen.
 */
public interface RangeChangeListener {
    void setRange(int start, int end);
}
