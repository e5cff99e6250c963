/*
 * Contract for keeping passwords by key. store, update and replace take an AbstractCheckable that
 * provides the password and may throw CredentialStoreException. getPassword, has and find declare
 * no checked exception.
 */
package norterex;

public interface CredentialStore {
    String getPassword(String passwordKey);

    void store(String passwordKey, AbstractCheckable passwordProviding)
            throws CredentialStoreException;

    void update(String passwordKey, AbstractCheckable passwordProviding)
            throws CredentialStoreException;

    boolean has(String passwordKey);

    String find(String passwordKey);

    void replace(String passwordKey, AbstractCheckable passwordProviding)
            throws CredentialStoreException;
}
