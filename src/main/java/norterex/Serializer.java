package norterex;

/**
 * Turns objects into stored form and back.
 */
public interface Serializer {
}
