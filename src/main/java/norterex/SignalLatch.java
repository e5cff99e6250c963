/*
 * Monitor-guarded flag: signal sets it and wakes all waiters on the change to true, and
 * awaitSignal blocks until the flag is set, waiting on through interrupts.
 */
package norterex;

public final class SignalLatch {
    private boolean signaled;

    public SignalLatch(boolean signaled) {
        this.signaled = signaled;
    }

    public synchronized boolean isSignaled() {
        return this.signaled;
    }

    public synchronized void reset() {
        this.signaled = false;
    }

    public synchronized void signal() {
        if (!this.signaled) {
            this.signaled = true;
            this.notifyAll();
        }
    }

    public synchronized void awaitSignal() {
        while (!this.signaled) {
            try {
                this.wait();
            } catch (InterruptedException e) {
                ;
            }
        }

    }

    public synchronized void awaitAndReset() {
        // Waiting and clearing happen under one lock. When one signal wakes several callers, the
        // first to reacquire the monitor resets the flag and the others wait again.
        this.awaitSignal();
        this.reset();
    }
}
