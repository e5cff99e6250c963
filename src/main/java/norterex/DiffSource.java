/*
 * Holds both inputs of a text compare. The constructor splits each string into numbered LineText
 * objects that share one TextBufferFactory. It also keeps an empty DiffSide and DiffText for each
 * side, which other code fills with blocks.
 */
package norterex;

import java.util.ArrayList;
import java.util.List;

/**
 * The left and right side of a text compare: their lines and their blocks.
 */
public final class DiffSource {
    private final List leftLines;
    private final List rightLines;
    private final DiffSide leftSide = new DiffSide();
    private final DiffSide rightSide = new DiffSide();
    private final DiffText leftText = new DiffText();
    private final DiffText rightText = new DiffText();

    public DiffSource(String left, String right) {
        TextBufferFactory factory = new TextBufferFactory();
        leftLines = createLines(left, factory);
        rightLines = createLines(right, factory);
    }

    public List getLeftLines() {
        return leftLines;
    }

    public List getRightLines() {
        return rightLines;
    }

    public DiffSide getLeftSide() {
        return leftSide;
    }

    public DiffSide getRightSide() {
        return rightSide;
    }

    public DiffText getLeftText() {
        return leftText;
    }

    public DiffText getRightText() {
        return rightText;
    }

    public void setHunkCount(int hunkCount) {
    }

    /** The lines as TextSequence splits them, numbered from 1; a last line gets its '\n'. */
    private static List createLines(String text, TextBufferFactory factory) {
        String[] lines = TextSequence.splitLines(text);
        List result = new ArrayList(lines.length);
        for (int i = 0; i < lines.length; i++) {
            // After this step every line ends in '\n': "a" becomes "a\n", while "b\n" is kept as
            // it is.
            LineText line = new LineText(lines[i].endsWith("\n") ? lines[i] : lines[i] + "\n", factory);
            // Numbering starts at 1, so the array element at index 2 gets line number 3.
            line.setLineNumber(i + 1);
            result.add(line);
        }
        return result;
    }
}
