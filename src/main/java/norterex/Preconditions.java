/*
 * Static checks that throw NullPointerException, IllegalArgumentException or IllegalStateException
 * when a condition fails, plus helpers for unexpected exceptions. fail(Throwable) logs and throws,
 * handle only logs, and propagate rethrows. Every log goes to one shared logger.
 */
package norterex;

/**
 * Checks of arguments and state. A failed check throws; an unexpected exception is logged.
 */
public final class Preconditions {
    private static final Logger LOG = LogFactory.getLogger("norterex.preconditions");

    private Preconditions() {
    }

    /**
     * Returns the value itself, so a check can wrap an assignment.
     */
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    public static void check(boolean condition) {
        checkState(condition);
    }

    public static void check(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * A null value throws NullPointerException, not IllegalStateException like the other check
     * methods.
     */
    public static Object check(Object value) {
        return checkNotNull(value);
    }

    /**
     * A failure that must not happen: it is logged and thrown.
     */
    public static void fail(Throwable cause) {
        LOG.error(cause.getMessage(), cause);
        // Logging comes before the throw, so the cause is recorded even when a caller catches the
        // exception.
        throw new IllegalStateException(cause);
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /**
     * An unexpected exception that the caller goes on from: it is only logged.
     */
    public static void handle(Throwable e) {
        // The caller carries on after this returns.
        LOG.error(e.getMessage(), e);
    }

    public static void logError(String message) {
        LOG.error(message);
    }

    public static void propagate(Throwable e) {
        // Unchecked exceptions and errors are rethrown as they are; only checked ones are wrapped
        // in a RuntimeException.
        if (e instanceof RuntimeException) {
            throw (RuntimeException) e;
        }
        if (e instanceof Error) {
            throw (Error) e;
        }
        throw new RuntimeException(e);
    }
}
