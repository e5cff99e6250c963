package norterex;

/**
 * Reads the status of the window's project again.
 */
final class RefreshCallback implements Runnable {
    final ProjectWindow owner;

    RefreshCallback(ProjectWindow owner) {
        this.owner = owner;
    }

    public void run() {
        if (owner.getProject() != null) {
            owner.selectionModel.refresh();
        }
    }
}
