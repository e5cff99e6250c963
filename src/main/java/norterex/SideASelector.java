package norterex;

/**
 * Picks the lines of text A from a pair.
 */
class SideASelector {
    String[] select(TextPair pair) {
        return pair.getLinesA();
    }
}
