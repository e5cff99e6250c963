package norterex;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * An external program for files (a file tool or comparator of the preferences): its command line,
 * where %1 and %2 stand for the files.
 */
public final class Editor {
    private final String command;

    Editor(String command) {
        this.command = command;
    }

    /**
     * The program of the first tool (ExternalComparator) whose pattern ("*.png") matches the file
     * name, or null.
     */
    static Editor find(List tools, String fileName) {
        for (Object tool : tools) {
            ExternalComparator comparator = (ExternalComparator) tool;
            String pattern = comparator.getPattern();
            if (pattern != null && comparator.getCommand() != null
                    && Pattern.matches(("\\Q" + pattern + "\\E").replace("*", "\\E.*\\Q").replace("?", "\\E.\\Q"), fileName)) {
                return new Editor(comparator.getCommand());
            }
        }
        return null;
    }

    boolean takesTwoFiles() {
        return command.contains("%2");
    }

    /**
     * Starts the program on the files (the second may be null); a failure is shown in the context.
     */
    public Runnable open(final File first, final File second, FileSystemAccess fileSystem, final TaskContext context) {
        return new Runnable() {
            public void run() {
                List line = new ArrayList();
                for (String part : command.trim().split("\\s+")) {
                    line.add(part.replace("%1", first.getPath()).replace("%2", second != null ? second.getPath() : ""));
                }
                try {
                    new ProcessBuilder(line).start();
                }
                catch (IOException e) {
                    MessageDialogs.showError("External Program", "Could not start " + line.get(0) + ".", e.getMessage(), context);
                }
            }
        };
    }
}
