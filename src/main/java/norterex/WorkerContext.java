package norterex;

import java.awt.Window;

/**
 * Where the window of a worker (WizardFrame) shows: over its owner, or centered when there is none.
 */
abstract class WorkerContext {
    abstract Window getOwner();
}
