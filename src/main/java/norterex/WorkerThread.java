/*
 * Named thread whose whole body hands control to the icon cache's queue processing.
 */
package norterex;

class WorkerThread extends Thread {

    final IconCache owner;

    WorkerThread(IconCache iconCache, String name) {
        super(name);
        owner = iconCache;
    }

    @Override
    public void run() {
        owner.processQueue();
    }
}
