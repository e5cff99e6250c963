package norterex;

/**
 * Hears what WorkTreeStatusScanner finds: each directory with the depth it is scanned to, then its files.
 */
interface StatusScanListener {
    void onDirectory(FileStatusEntry entry, Depth depth);

    void onFile(FileStatus status);

    /**
     * Asked once per directory; true stops the scan.
     */
    boolean isCancelled() throws GitException;
}
