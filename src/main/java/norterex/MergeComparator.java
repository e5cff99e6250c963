package norterex;

/**
 * Orders the files of the status tree against other entries, as SortedMergeIterator pairs them.
 */
interface MergeComparator {
    int compare(FileItem left, Object right);
}
