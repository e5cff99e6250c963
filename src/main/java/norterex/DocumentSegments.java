/*
 * Fills a Swing Segment with a range of characters from a SourceDocument, using its LineMap. A
 * range inside one line points the segment at that line's text. A range that crosses lines is
 * copied from the joined text of every line from the start line to the end line. getText wraps
 * loadSegment to return a String.
 */
package norterex;

import java.util.List;

import javax.swing.text.BadLocationException;
import javax.swing.text.Segment;

final class DocumentSegments {

	public static void loadSegment(SourceDocument doc, int index, int length, Segment segment) throws BadLocationException {
		// A negative offset is rejected before the LineMap is consulted.
		if (index < 0) throw new BadLocationException("No line at offset " + index, index);
		LineMap lineMap = doc.getLineMap();
		Line line = lineMap.getLineAt(index);
		if (line == null)
			throw new BadLocationException("Can't find line for offset " + index, index);
		else if (line.getStartOffset() <= index && line.getEndOffset() >= index + length) {
			// Fast path for a range that fits in this line: a line starting at 100 with index 104
			// and length 3 gives offset 4 and count 3.
			segment.array = line.getText().toCharArray();
			segment.offset = index - line.getStartOffset();
			segment.count = length;
		} else {
			// The range runs past this line's end, so the texts of the spanned lines are joined.
			loadSegmentAcrossLines(index, length, doc.getLineMap(), segment);
		}
	}


	public static String getText(SourceDocument doc, int offset, int length) throws BadLocationException {
		Segment s = new Segment();
		loadSegment(doc, offset, length, s);
		return s.toString();
	}


	private static void loadSegmentAcrossLines(int index, int length, LineMap lineMap, Segment segment) throws BadLocationException {
		StringBuilder text = new StringBuilder();
		int startLineIndex = lineMap.findLineIndex(index);
		if (startLineIndex == -1)
			throw new BadLocationException("Can't find line for offset " + index, index);
		// The end is looked up at index + length, so the line containing the range's end offset is
		// included.
		int endLineIndex = lineMap.findLineIndex(index + length);
		if (endLineIndex == -1)
			throw new BadLocationException("Can't find line for offset " + (index + length), index + length);
		List lines = lineMap.getLines(startLineIndex, endLineIndex);
		for (Line line : (List<Line>) lines) {
			text.append(line.getText());
		}

		segment.array = text.toString().toCharArray();
		// The offset is relative to the first joined line, e.g. a line starting at 50 with index
		// 58 gives offset 8.
		segment.offset = index - ((Line) lines.get(0)).getStartOffset();
		segment.count = length;
		// Fails when the joined lines hold fewer characters than offset plus count.
		Preconditions.checkArgument(segment.offset + segment.count <= segment.array.length);
	}
}
