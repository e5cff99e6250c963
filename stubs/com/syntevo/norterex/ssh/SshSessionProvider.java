// Stand-in for the maker's SSH library (package com.syntevo.norterex.ssh), written for NorteRex
// from its callers: the source of SSH sessions that a push hands to its command. Git connects with
// its own ssh, so the program has no sessions to give and passes none (null).
package com.syntevo.norterex.ssh;

public interface SshSessionProvider {
}
