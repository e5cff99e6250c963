package norterex;

/**
 * Holds one result that a callback sets.
 */
final class ResultHolder {
    private Object value;

    ResultHolder() {
    }

    ResultHolder(Object value) {
        this.value = value;
    }

    Object get() {
        return value;
    }

    void set(Object value) {
        this.value = value;
    }
}
