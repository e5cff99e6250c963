package norterex;

final class SourceRef implements RepositoryAccessor {
    private final CheckoutJob source;
    private final FileCacheLookup fileCache;

    public SourceRef(final CheckoutJob source, final FileCacheLookup fileCache) {
        this.source = source;
        this.fileCache = fileCache;
    }

    public FileCacheLookup getContext() {
        return fileCache;
    }

    public FileNode getHeadState() {
        return source.getFileNode();
    }

    /**
     * Returns the entry from createEntry first and the index entry second. Callers may rely on
     * this order.
     */
    public ChangeEntry[] lookup(RepositoryContext context) throws GitException {
        return new ChangeEntry[]{ChangeEntries.createEntry(source, context), ChangeEntries.createIndexEntry(source, context)};
    }
}
