package norterex;

/**
 * Holds the closer of a window's project.
 */
final class KeyLock {
    final ProjectCloser closer;

    KeyLock(ProjectCloser closer) {
        this.closer = closer;
    }
}
