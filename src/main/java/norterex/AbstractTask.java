package norterex;

/**
 * Base of tasks run through execute; the base execute does nothing.
 */
public abstract class AbstractTask {
    public void execute() {
    }
}
