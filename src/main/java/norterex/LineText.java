package norterex;

import java.util.List;

/**
 * A line of text together with its line number.
 */
public class LineText
	implements NumberedLine
{
	private final TextBuffer text;
	private int lineNumber;


	public LineText(String line, TextBufferFactory factory)
	{
		// Each line must keep its trailing newline. getText() and getContent() both return it.
		Preconditions.check(line.endsWith("\n"));
		this.text = factory.create(line.toCharArray());
	}


	@Override
	public int getLineNumber()
	{
		// This stays 0 until setLineNumber() is called.
		return this.lineNumber;
	}


	public void setLineNumber(int lineNumber)
	{
		this.lineNumber = lineNumber;
	}


	@Override
	public String getText()
	{
		return this.text.asString();
	}


	@Override
	public String getContent()
	{
		return this.text.asString();
	}


	/** Puts this line into a block of the compare. */
	public void setNode(DiffNode node)
	{
		node.lines.add(this);
	}


	public void setLinks(List links)
	{
	}
}
