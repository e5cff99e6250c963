// Stand-in for the maker's SSH library (package com.syntevo.norterex.ssh), written for NorteRex
// from its callers: the authentication values remembered while the program runs.
package com.syntevo.norterex.ssh;

import java.util.HashMap;
import java.util.Map;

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

    synchronized void clear() {
        values.clear();
    }
}
