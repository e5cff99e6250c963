package norterex;

/**
 * What a ListSink receives lists for.
 */
public interface SinkTarget {
}
