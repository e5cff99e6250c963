// Stand-in for the maker's SSH library (package com.syntevo.norterex.ssh), written for NorteRex
// from its callers: the authentication values remembered while the program runs.
package com.syntevo.norterex.ssh;

import java.util.HashMap;
import java.util.Map;

import norterex.DecryptionException;
import norterex.PasswordDecryptor;

public final class CredentialStore {
    private final Map values = new HashMap();

    public synchronized boolean hasValue(String key) {
        return values.containsKey(key);
    }

    public synchronized String getValue(String key) {
        return (String) values.get(key);
    }

    public synchronized void remove(String key) {
        values.remove(key);
    }

    /**
     * The stand-in keeps no encrypted values.
     */
    public boolean hasEncryptedValue(String key) {
        return false;
    }

    public String decryptValue(String key, PasswordDecryptor decryptor) throws DecryptionException {
        throw new DecryptionException();
    }

    synchronized void clear() {
        values.clear();
    }
}
