package norterex;

/**
 * A group that components are attached to, so that they share one layout.
 */
public class Filter {
}
