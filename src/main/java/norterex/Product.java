package norterex;

/**
 * The licensed product: without a registered licence it is an evaluation, not a time-limited beta.
 */
public final class Product {
    public boolean isEvaluation() {
        return true;
    }

    public boolean isTimeLimited() {
        return false;
    }
}
