package norterex;

/**
 * Selects objects in their views.
 */
public final class SelectionSupport {
    private SelectionSupport() {
    }

    public static void select(SelectionTarget target, Object object) {
        target.select(object);
    }
}
