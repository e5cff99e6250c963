package norterex;

/**
 * Decides whether two neighbouring characters belong to one token of a type, searching forward
 * or backward.
 */
abstract class CharPairMatcher {
    private final String tokenType;

    protected CharPairMatcher(String tokenType) {
        this.tokenType = tokenType;
    }

    protected abstract boolean matches(char left, char right, boolean searchBackward);

    protected static boolean isLetter(char c) {
        return Character.isLetter(c);
    }

    protected static boolean isDigit(char c) {
        return Character.isDigit(c);
    }
}
