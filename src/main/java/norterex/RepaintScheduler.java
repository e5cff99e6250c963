package norterex;

import java.awt.Component;

/**
 * Repaints a component, after an update, no earlier than nextRepaintTime.
 */
abstract class RepaintScheduler {
    long nextRepaintTime;
    Component component;

    abstract void update();
}
