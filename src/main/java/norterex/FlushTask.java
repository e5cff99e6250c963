package norterex;

/**
 * Runnable that flushes the owner's log store when it runs, so the flush can be handed to an
 * executor or queue.
 */
class FlushTask implements Runnable {
    final Owner owner;

    FlushTask(Owner owner) {
        this.owner = owner;
    }

    public void run() {
        owner.logStore.flush();
    }
}
