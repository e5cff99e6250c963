package norterex;

/**
 * The actions of a window kind, whose accelerators AcceleratorSettings stores; the windows add the
 * members they call.
 */
public class ActionSet {
}
