package norterex;

/**
 * Four options, visited in a fixed order.
 */
class OptionSet {
    final Object first;
    final Object second;
    final Object third;
    final Object fourth;

    OptionSet(Object first, Object second, Object third, Object fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
