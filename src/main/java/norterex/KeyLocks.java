package norterex;

/**
 * Creates the locks that keep a window's project from being closed while a key holds it.
 */
final class KeyLocks {
    private KeyLocks() {
    }

    static KeyLock create(ProjectCloser closer) {
        return new KeyLock(closer);
    }
}
