package norterex;

import java.io.File;

/**
 * How files of a name are compared: with an external program that takes both files (binary), one
 * that takes one file at a time (text), or neither: in a compare window.
 */
public final class CompareHandler {
    private final Editor editor;

    CompareHandler(Editor editor) {
        this.editor = editor;
    }

    boolean isBinary() {
        return editor != null && editor.takesTwoFiles();
    }

    boolean isText() {
        return editor != null && !editor.takesTwoFiles();
    }

    /**
     * Runs the program on both files; their revisions and names have no place on its command line.
     */
    static Runnable create(CompareHandler handler, File aFile, String aRevision, String aName, File bFile, String bRevision, String bName,
            FileSystemAccess fileSystem, TaskContext context) {
        return handler.editor.open(aFile, bFile, fileSystem, context);
    }

    static Runnable create(CompareHandler handler, File file, FileSystemAccess fileSystem, TaskContext context) {
        return handler.editor.open(file, null, fileSystem, context);
    }
}
