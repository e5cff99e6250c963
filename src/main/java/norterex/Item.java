package norterex;

/**
 * An entry of the working tree's status model.
 */
public interface Item {
}
