package norterex;

import java.util.Set;

/**
 * A cancelled scan, with the rules it finished and those it had still to do.
 */
final class ScanAbortException extends GitException {
    private final Set scanned;
    private final Set pending;

    ScanAbortException(Set scanned, Set pending) {
        super("Scan cancelled");
        this.scanned = scanned;
        this.pending = pending;
    }

    public Set getScanned() {
        return scanned;
    }

    public Set getPending() {
        return pending;
    }
}
