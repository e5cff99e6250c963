package norterex;

/**
 * A password could not be stored.
 */
public class CredentialStoreException extends Exception {
    public CredentialStoreException(String message) {
        super(message);
    }
}
