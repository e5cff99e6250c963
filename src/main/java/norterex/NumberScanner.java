/*
 * Reads successive runs of decimal digits from a string, leaving the latest run's value in value
 * and whether one was found in foundDigits. The constructor reads the first run.
 */
package norterex;

/**
 * Class for scanning a string for numbers.
 */
final class NumberScanner {
    private final String s;
    private final int length;

    private int i;

    public NumberScanner(String s) {
        this.s = s;
        this.length = s.length();

        readNumber();
    }

    /**
     * Example "ab12c34": the first call yields 12 and also consumes the 'c', the next yields 34,
     * and a further call leaves value 0 with foundDigits false. Leading non-digits are skipped.
     */
    public void readNumber() {
        value = 0L;
        foundDigits = false;
        while (i < length) {
            char c = s.charAt(i++);
            if (c >= '0' && c <= '9') {
                value *= 10L;
                value += (int) (c - '0');
                foundDigits = true;
            } else {
                if (foundDigits) {
                    return;
                }
            }
        }
    }

    long value;
    boolean foundDigits;

}
