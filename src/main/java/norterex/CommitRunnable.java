/*
 * Runnable that asks the refresher of the request's panel to refresh whenever it is run.
 */
package norterex;

class CommitRunnable implements Runnable {

    CommitRunnable(RefreshRequest request) {
        this.owner = request;
    }

    @Override
    public void run() {
        this.owner.panel.refresher.refresh();
    }

    
    final RefreshRequest owner;
    
}
