package norterex;

/**
 * A stored secret could not be decrypted.
 */
public class DecryptionException extends Exception {
}
