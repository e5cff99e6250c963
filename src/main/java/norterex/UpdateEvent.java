package norterex;

/**
 * An update that an action host passes to its handlers.
 */
class UpdateEvent {
}
