package norterex;

/**
 * Shows on the status line when the window's commands keep it busy.
 */
final class ProgressBinder {
    private ProgressBinder() {
    }

    static void bind(BackgroundRefresher refresher, final ProgressIndicator statusLine, ProjectModel projectModel,
            ProgressModel progressModel) {
        projectModel.getTaskManager().addListener(new TaskListener() {
            public void beginBusy() {
                statusLine.setBusy(true);
            }

            public void endBusy() {
                statusLine.setBusy(false);
            }
        });
    }
}
