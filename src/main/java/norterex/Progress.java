package norterex;

/**
 * Progress that can be switched on and off and reset.
 */
public interface Progress {
    void reset();

    boolean isActive();

    void setActive(boolean active);
}
