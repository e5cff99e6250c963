package norterex;

/**
 * An element of a NodeSequence.
 */
public interface ListElement {
}
