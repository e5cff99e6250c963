package norterex;

/**
 * Thrown by EncodedId.parse for a character outside its symbol table.
 */
public class EncodedIdException extends Exception {
}
