package norterex;

/**
 * The progress sink of a project window: messages and progress go to its status bar. Its Stop
 * action cancels the tasks of the window's task manager while they run.
 */
public final class StatusBarProgress implements ProgressTarget, StatusTarget, ActionProvider {
    private final ProgressIndicator indicator;
    private final IndicatorModel model;
    private TaskManager taskManager;
    private final AppAction stopAction = new AppAction() {
        public void perform() {
            taskManager.cancel();
        }

        @Override
        protected boolean isEnabled() {
            return super.isEnabled() && taskManager != null && !taskManager.isIdle();
        }
    };
    private final Runnable updateStop = new Runnable() {
        public void run() {
            stopAction.update();
        }
    };

    public StatusBarProgress(ProgressIndicator indicator, IndicatorModel model) {
        this.indicator = indicator;
        this.model = model;
        stopAction.update();
    }

    /**
     * The task manager whose tasks Stop cancels.
     */
    public void setTaskManager(TaskManager taskManager) {
        this.taskManager = taskManager;
    }

    public void setMessage(String message) {
        indicator.setMessage(message);
        UiThread.invokeLater(updateStop);
    }

    public void clearMessage() {
        indicator.setMessage(null);
        UiThread.invokeLater(updateStop);
    }

    public void setProgress(double progress) {
        model.setValue(progress);
    }

    public AppAction get() {
        return stopAction;
    }
}
