package norterex;

/**
 * A source of the type maps that ValueMaps exposes.
 */
public interface MapSource {
}
