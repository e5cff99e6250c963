package norterex;

/**
 * Rank of a status message: of the texts a StatusLabel holds, the one of the highest level shows.
 */
final class MessageLevel implements Comparable {
    private final int level;

    MessageLevel(int level) {
        this.level = level;
    }

    public int compareTo(Object o) {
        return Integer.compare(level, ((MessageLevel) o).level);
    }
}
