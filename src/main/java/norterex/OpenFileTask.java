package norterex;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Shows a file in the built-in editor: brings the editor window already showing it to the front,
 * or opens one. Its result is the IOException that kept the file from being read, or null.
 */
final class OpenFileTask implements Callable {
    private final FileActions actions;
    private final FileMarker marker;
    private final File file;
    private final Revision revision;
    private final WorkingFileAccess transport;

    OpenFileTask(FileActions actions, FileMarker marker, File file, RepositoryPath repository, Revision revision, WorkingFileAccess transport) {
        this.actions = actions;
        this.marker = marker;
        this.file = file;
        this.revision = revision;
        this.transport = transport;
    }

    public Object call() {
        FrameRegistry registry = actions.getFrame().getRegistry();
        for (Object frame : registry.getFrames()) {
            if (frame instanceof EditorWindow && ((EditorWindow) frame).getMarker().equals(marker)) {
                ((EditorWindow) frame).toFront();
                return null;
            }
        }
        try {
            EditorWindow window = new EditorWindow(registry, marker, new CompareSide(file.getName() + " (" + revision.getName() + ")", file, transport),
                    actions.compareState.getStyle(), actions.accelerators);
            window.applyLayout(actions.windowState.getEditFrame());
            window.setVisible(true);
            return null;
        }
        catch (IOException e) {
            return e;
        }
    }
}
