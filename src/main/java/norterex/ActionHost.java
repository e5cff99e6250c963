package norterex;

/**
 * Host that handlers attach to; it calls their hooks while they are attached.
 */
abstract class ActionHost {
    abstract void attach(ActionHandler handler);
}
