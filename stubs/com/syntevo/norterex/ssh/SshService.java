// Stand-in for the maker's SSH library (package com.syntevo.norterex.ssh), written for NorteRex
// from its callers: the SSH settings and the authentication cache of the program.
package com.syntevo.norterex.ssh;

public final class SshService {
    private final CredentialStore credentials;

    public SshService(CredentialStore credentials) {
        this.credentials = credentials;
    }

    /**
     * Forgets every stored password, passphrase and certificate.
     */
    public void clearAuthenticationCache() {
        credentials.clear();
    }
}
