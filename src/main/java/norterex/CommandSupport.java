package norterex;

/**
 * Base of command supports; it declares no members.
 */
public abstract class CommandSupport {
}
