package norterex;

import java.awt.Window;

/**
 * A worker's context over the owner window of a task context.
 */
final class OwnerWindow extends WorkerContext {
    private final TaskContext context;

    OwnerWindow(TaskContext context) {
        this.context = context;
    }

    Window getOwner() {
        return context.getOwner();
    }
}
