/*
 * BaseWriter sink that writes each buffer to the TextOutput followed by a newline. The flush flag
 * is ignored, so every buffer becomes its own line.
 */
package norterex;

public class LineWriter extends BaseWriter {
    private final TextOutput writer;

    public LineWriter(TextOutput writer) {
        this.writer = writer;
    }

    @Override
    protected void writeBuffer(StringBuffer buffer, boolean flush) {
        this.writer.write(buffer + "\n");
    }
}
