/*
 * Turns a checkout event into a scheduled background write of one file. The listener registers
 * itself on the event source when constructed. It accepts an event only when the event carries a
 * checkout job that can check out. It then shows a file dialog seeded with the cached file for the
 * job's node, and schedules a CheckoutTask on the repository window for the target the user
 * picked.
 */
package norterex;

import java.io.File;

final class CheckoutListener extends LogSelectionAction {
    private final LocalRepository window;
    private final RepositoryContextFactory checkouts;
    private final FileCacheLookup fileCache;
    private final TaskContext taskContext;

    public CheckoutListener(EventSource event, LocalRepository window, RepositoryContextFactory checkouts, FileCacheLookup fileCache, TaskContext taskContext) {
        super(event);
        this.window = window;
        this.checkouts = checkouts;
        this.fileCache = fileCache;
        this.taskContext = taskContext;
        // Registering here means the listener receives events as soon as it is constructed.
        event.addListener(this);
    }

    protected boolean isApplicable(EventSource event) {
        CheckoutJob job = event.getCheckoutJob();
        return job != null && job.canCheckOut();
    }

    protected void handleChange(EventSource event) {
        CheckoutJob job = event.getCheckoutJob();
        FileSelectDialog editor = FileSelectDialog.getSecondary();
        editor.setContext(taskContext);
        FileNode entry = job.getFileNode();
        editor.showFile(fileCache.getFile(entry));
        // A dialog that returns false ends handling here, so no task is scheduled.
        if (!MessageDialogs.showDialog(editor, taskContext))
            return;
        File target = editor.getFile();
        window.schedule(new CheckoutTask(job, target, fileCache, checkouts, taskContext));
    }

    @Override
    protected void onEvent(Event event) {
        handleChange((EventSource) event);
    }

    @Override
    protected boolean accepts(Event event) {
        return isApplicable((EventSource) event);
    }
}
