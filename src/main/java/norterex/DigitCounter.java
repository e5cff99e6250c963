package norterex;

/**
 * The width of numbers.
 */
final class DigitCounter {
    private DigitCounter() {
    }

    /**
     * The characters of the number, its sign included: 3 for 100 and for -10.
     */
    static int digits(int value) {
        return String.valueOf(value).length();
    }
}
