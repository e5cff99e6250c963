/*
 * Does nothing: reset and setActive ignore their calls, isActive always reports false, and the
 * private constructor leaves INSTANCE as the only object.
 */
package norterex;

/**
 * No-op implementation of {@link Progress}.
 */
public final class NullProgress implements Progress {

    public static final Progress INSTANCE = new NullProgress();


    private NullProgress() {
    }


    /** {@inheritDoc} */
    public void reset() {
    }

    /** {@inheritDoc} */
    public boolean isActive() {
        return false;
    }

    /** {@inheritDoc} */
    public void setActive(boolean active) {
    }

}
