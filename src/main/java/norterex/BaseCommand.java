package norterex;

import java.io.File;

/**
 * Lets the user choose a file in the file dialog the subclass names. The dialog starts at a file
 * and its top line is the tag; listener, events and configuration apply while it is shown.
 */
abstract class BaseCommand {
    private final EditorEvents events;
    private final FileEditorListener listener;
    private final EditorConfig config;
    private final String tag;

    BaseCommand(EditorEvents events, FileEditorListener listener, EditorConfig config, String tag) {
        this.events = events;
        this.listener = listener;
        this.config = config;
        this.tag = tag;
    }

    protected abstract FileEditorTool getProtocol();

    /**
     * The chosen file, or null when the user cancelled. The dialog's top line is restored, as
     * others show the same dialog.
     */
    File choose(File start, TaskContext context) {
        FileEditorTool tool = getProtocol();
        tool.setListener(listener);
        tool.setConfig(config);
        tool.setEvents(events);
        tool.showFile(start);
        String header = tool.getHeader().getText();
        tool.getHeader().setText(tag);
        try {
            return tool.resolveFile(context);
        }
        finally {
            tool.getHeader().setText(header);
        }
    }
}
