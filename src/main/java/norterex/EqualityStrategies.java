package norterex;

/**
 * Ways to tell whether two objects are equal; DEFAULT uses equals.
 */
final class EqualityStrategies {
    static final EqualityStrategies DEFAULT = new EqualityStrategies();

    private EqualityStrategies() {
    }

    boolean equal(Object a, Object b) {
        return ObjectUtil.equal(a, b);
    }
}
