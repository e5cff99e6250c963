package norterex;

/**
 * What git count-objects -v tells of a repository's objects.
 */
final class RepackStats {
    private final int count;

    RepackStats(int count, int size, int inPack, int sizePack, int packs, int prunePackable, int garbage) {
        this.count = count;
    }

    /**
     * The number of loose objects.
     */
    int getCount() {
        return count;
    }
}
