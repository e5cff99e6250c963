package norterex;

/**
 * A part with a start and a stop.
 */
public interface Lifecycle {
    Object getSelf();

    void init();

    void onStart();

    void onStop();
}
