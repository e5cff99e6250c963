/*
 * Asks each registered frame to close in turn and stops at the first that refuses, leaving that
 * frame and the later ones open.
 */
package norterex;

import java.util.List;

/**
 * Closes every project window, which ends the program.
 */
final class ExitAction extends AppAction {
    private final FrameRegistry registry;

    ExitAction(FrameRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void perform() {
        List frames = registry.getFrames();
        for (Object frame : frames) {
            if (!((AbstractFrame) frame).close(true)) {
                return;
            }
        }
    }
}
