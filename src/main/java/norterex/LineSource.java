package norterex;

/**
 * The lines of two texts A and B, and the comparison of their lines.
 */
public interface LineSource {
    Sequence createComparator(DiffOptions options);

    int getCountA();

    int getCountB();

    String getLineA(int lineNo);

    String getLineB(int lineNo);
}
