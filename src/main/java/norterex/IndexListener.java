package norterex;

/**
 * Told which index was chosen.
 */
public interface IndexListener {
    void select(int index);
}
