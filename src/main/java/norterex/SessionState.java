package norterex;

/**
 * The window's session: the context its dialogs are shown in.
 */
public final class SessionState {
    private TaskContext context;

    public TaskContext getContext() {
        return context;
    }

    public void setContext(TaskContext context) {
        this.context = context;
    }
}
