package norterex;

/**
 * Something that is told when it becomes active.
 */
public interface Activatable {
    void onActivate();
}
