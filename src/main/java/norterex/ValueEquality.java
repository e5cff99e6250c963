package norterex;

/**
 * When two values of a field count as the same.
 */
abstract class ValueEquality {
    /** Equal objects, or both null. */
    static final ValueEquality standard = new ValueEquality() {
        boolean matches(Object a, Object b) {
            return ObjectUtil.equal(a, b);
        }
    };

    abstract boolean matches(Object a, Object b);
}
