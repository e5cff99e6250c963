package norterex;

/**
 * A line of a text with its line number.
 */
public interface NumberedLine {
    int getLineNumber();

    String getText();

    String getContent();
}
