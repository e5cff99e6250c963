package norterex;

/**
 * The filter of a table model, which can be switched on and off.
 */
public interface TableFilter {
    void setActive(boolean active);
}
