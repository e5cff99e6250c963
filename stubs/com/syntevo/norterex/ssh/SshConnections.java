// Stand-in for the maker's SSH library (package com.syntevo.norterex.ssh), written for NorteRex
// from its callers. The maker's SSH client is not rebuilt: git connects with its own ssh, so the
// connection source handed to the git environment gives no results of its own.
package com.syntevo.norterex.ssh;

import norterex.NullResult;
import norterex.StatusSource;

public final class SshConnections {
    private SshConnections() {
    }

    public static StatusSource create(Object sshClient, Object backendSettings, Object knownHosts, Object environment,
            Object authenticator, Object context) {
        return NullResult.empty;
    }
}
