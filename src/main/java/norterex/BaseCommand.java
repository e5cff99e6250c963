package norterex;

import java.io.File;

/**
 * Lets the user choose a file in the file dialog the subclass names. The dialog starts at a file
 * and its top line is the tag; listener, events and configuration apply while it is shown.
 */
abstract class BaseCommand {
    private final BrowseListener events;
    private final FileSelectListener listener;
    private final FileSelectConfig config;
    private final String tag;

    BaseCommand(BrowseListener events, FileSelectListener listener, FileSelectConfig config, String tag) {
        this.events = events;
        this.listener = listener;
        this.config = config;
        this.tag = tag;
    }

    protected abstract FileSelectDialog getDialog();

    /**
     * The chosen file, or null when the user cancelled. The dialog's top line is restored, as
     * others show the same dialog.
     */
    File choose(File start, TaskContext context) {
        FileSelectDialog dialog = getDialog();
        dialog.setListener(listener);
        dialog.setConfig(config);
        dialog.setEvents(events);
        dialog.showFile(start);
        String header = dialog.getHeader().getText();
        dialog.getHeader().setText(tag);
        try {
            return dialog.resolveFile(context);
        }
        finally {
            dialog.getHeader().setText(header);
        }
    }
}
