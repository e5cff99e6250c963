package norterex;

/**
 * Picks the lines of text B from a pair.
 */
final class SideBSelector extends SideASelector {
    String[] select(TextPair pair) {
        return pair.getLinesB();
    }
}
