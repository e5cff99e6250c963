package norterex;

import java.util.HashMap;
import java.util.Map;

/**
 * The passwords the user chose to store, kept while the program runs. The providing object is the
 * PasswordField the user typed the password in.
 */
final class MemoryCredentialStore implements CredentialStore {
    private final Map passwords = new HashMap();

    public synchronized String getPassword(String passwordKey) {
        return (String) passwords.get(passwordKey);
    }

    public void store(String passwordKey, AbstractCheckable passwordProviding) {
        put(passwordKey, passwordProviding);
    }

    public void update(String passwordKey, AbstractCheckable passwordProviding) {
        put(passwordKey, passwordProviding);
    }

    public synchronized boolean has(String passwordKey) {
        return passwords.containsKey(passwordKey);
    }

    public String find(String passwordKey) {
        return getPassword(passwordKey);
    }

    public void replace(String passwordKey, AbstractCheckable passwordProviding) {
        put(passwordKey, passwordProviding);
    }

    private synchronized void put(String passwordKey, AbstractCheckable passwordProviding) {
        passwords.put(passwordKey, ((PasswordField) passwordProviding).getPassword());
    }
}
