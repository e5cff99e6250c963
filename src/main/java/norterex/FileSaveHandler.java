/*
 * Save handler for a merge editor's two panes. Each side is written through a ContentSaver with
 * that side's charset and the shared Writeable. finish then re-enables editing on the flagged
 * sides, clears the modified flag and refreshes the owner.
 */
package norterex;

import java.io.File;
import java.io.IOException;

class FileSaveHandler implements SaveHandler {

    final Writeable writer;
    final boolean editLeft;
    final boolean editRight;
    final MergeEditor owner;

    FileSaveHandler( MergeEditor owner, Writeable writer, boolean editLeft, boolean editRight ) {
        this.owner = owner;
        this.writer = writer;
        this.editLeft = editLeft;
        this.editRight = editRight;
    }

    /**
     * Writes the left document to the target file. Unlike saveRight, it does not restore the pane
     * afterwards.
     */
    public void saveLeft( File target ) throws IOException {
        ContentSaver saver = new ContentSaver( new FileOutputSource( target ),
          owner.leftCharset, null );
        saver.save( owner.leftPane.getEditor().getDocument(),
          writer );
    }

    /**
     * Puts back only the left pane's original content.
     */
    public void cancel() {
        owner.leftPane.restore( owner.leftOriginal );
    }

    public void saveRight( File target ) throws IOException {
        ContentSaver saver = new ContentSaver( new FileOutputSource( target ),
          owner.rightCharset, null );
        saver.save( owner.rightPane.getEditor().getDocument(),
          writer );
        // After a successful write, the right pane is reset to its stored original. If the write
        // throws, this step is skipped.
        owner.rightPane.restore( owner.rightOriginal );
    }

    public void finish() {
        // Must run on the UI thread, because it changes editor state.
        UiThread.check();
        if( editLeft ) {
            owner.leftPane.getEditor().setEditable( true );
        }
        if( editRight ) {
            owner.rightPane.getEditor().setEditable( true );
        }
        owner.modified = false;
        owner.refresh();
    }
}
