package norterex;

/**
 * The status a file of the status tree has in the work tree and in the index.
 */
interface NodeInfo {
    StatusFlags getStatusEntry();

    /**
     * Null for a file git does not track.
     */
    TreeStatus getTreeStatus();
}
