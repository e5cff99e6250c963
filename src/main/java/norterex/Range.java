package norterex;

/**
 * A range from start to end, both included.
 */
public interface Range {
    int getStart();

    int getEnd();
}
