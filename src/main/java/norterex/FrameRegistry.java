package norterex;

import java.util.ArrayList;
import java.util.List;

/**
 * The open project windows. When the last one is closed the settings are written and the program
 * ends.
 */
public final class FrameRegistry {
    private final List frames = new ArrayList();
    private final AppServices services;

    FrameRegistry(AppServices services) {
        this.services = services;
    }

    public synchronized void add(AbstractFrame frame) {
        frames.add(frame);
    }

    public void remove(AbstractFrame frame) {
        boolean last;
        synchronized (this) {
            frames.remove(frame);
            last = frames.isEmpty();
        }
        if (last) {
            services.flush();
            System.exit(0);
        }
    }

    public synchronized List getFrames() {
        return new ArrayList(frames);
    }

    /**
     * The window showing the project, or null.
     */
    public synchronized KeyedPointer findWindow(Project project) {
        for (Object frame : frames) {
            if (frame instanceof ProjectWindow && ((ProjectWindow) frame).getProject() == project) {
                return new KeyedPointer((ProjectWindow) frame);
            }
        }
        return null;
    }
}
