package norterex;

import java.awt.Window;

/**
 * The task context of a nested state: dialogs are shown on the delegate's owner.
 */
final class NestedTaskContext extends TaskContext {
    final NestedState state;
    final TaskContext delegate;

    NestedTaskContext(NestedState state, TaskContext delegate) {
        this.state = state;
        this.delegate = delegate;
    }

    public Window getOwner() {
        return delegate.getOwner();
    }
}
