/*
 * Pairs a CheckoutJob with a FileCacheLookup for repository access. The lookup is returned as
 * context, the head state comes from the job's file node, and lookup builds two change entries.
 */
package norterex;

final class SourceRef implements RepositoryAccessor {
    private final CheckoutJob source;
    private final FileCacheLookup sourceName;

    public SourceRef(final CheckoutJob source, final FileCacheLookup sourceName) {
        this.source = source;
        this.sourceName = sourceName;
    }

    public FileCacheLookup getContext() {
        return sourceName;
    }

    public FileNode getHeadState() {
        return source.getFileNode();
    }

    public ChangeEntry[] lookup(RepositoryContext w) throws GitException {
        final ChangeEntry diff = ChangeEntries.createEntry(source, w);
        final IndexChangeEntry diff_2 = ChangeEntries.createIndexEntry(source, w);
        // The entry from createEntry comes first and the index entry second.
        return new ChangeEntry[]{diff, diff_2};
    }
}
