package norterex;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Keeps one task at a time on the repositories; the thread that acquires it releases it.
 */
public final class RepositoryLock {
    private final ReentrantLock lock = new ReentrantLock();

    public void acquire() {
        lock.lock();
    }

    public void release() {
        lock.unlock();
    }
}
