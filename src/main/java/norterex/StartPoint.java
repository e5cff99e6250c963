package norterex;

/**
 * Where a new branch or tag starts: a ref or commit name git understands.
 */
public interface StartPoint {

    String getName();
}
