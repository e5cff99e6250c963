package norterex;

/**
 * The title a task's output is shown under.
 */
public final class TaskTitle {
    private final String text;

    public TaskTitle(String text) {
        this.text = text;
    }

    public String toString() {
        return text;
    }
}
