/*
 * CommandSupport subclass that adds no members of its own.
 */
package norterex;

final class EmptyCommandSupport extends CommandSupport {
}
