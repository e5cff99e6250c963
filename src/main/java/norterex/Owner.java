package norterex;

import java.util.logging.Handler;

/**
 * Owner of deferred work: a log store to flush and an action that runs when it is ready.
 */
abstract class Owner {
    Handler logStore;

    abstract boolean isReady();

    abstract void runAction();
}
