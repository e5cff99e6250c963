/*
 * Holds two line arrays for comparison together with normalized copies made once in the
 * constructor. Normalizing turns each run of whitespace into one space, drops trailing whitespace
 * and the final newline, and lowercases, as the options ask. createComparator diffs only the
 * normalized copies, while getLineA and getLineB return the lines as given, so matches ignore the
 * chosen differences but displays show the real text.
 */
package norterex;

import java.util.ArrayList;
import java.util.List;

public final class TextSequence implements LineSource {
	private String[] lines;
	private String[] otherLines;
	private String[] normalized;
	private String[] otherNormalized;

	/**
	 * The arrays are kept as passed in, and normalization is fixed here; later changes to the
	 * options do not affect the normalized copies.
	 */
	public TextSequence( String[] lines, String[] otherLines, DiffOptions options ) {
		this.lines = lines;
		this.otherLines = otherLines;
		this.normalized = normalizeLines( lines, options );
		this.otherNormalized = normalizeLines( otherLines, options );
	}

	/** Splits a text after each '\n'; a last line without one is kept as it is. */
	public static String[] splitLines( String text ) {
		List lines = new ArrayList();
		int start = 0;
		// Each piece keeps its '\n'. For example, "a\nb" gives ["a\n", "b"], "a\n" gives ["a\n"]
		// and "" gives an empty array.
		for ( int end = text.indexOf( '\n' ); end >= 0; end = text.indexOf( '\n', start ) ) {
			lines.add( text.substring( start, end + 1 ) );
			start = end + 1;
		}
		if ( start < text.length() )
			lines.add( text.substring( start ) );
		return (String[])lines.toArray( new String[lines.size()] );
	}

	private static String[] normalizeLines( String[] lines, DiffOptions options ) {
		String[] result = new String[lines.length];
		for ( int i=0; i<lines.length; i++ )
			result[i] = normalizeLine( lines[i], options.isIgnoreWhitespace(), options.isIgnoreCase() );
		return result;
	}

	public static String normalizeLine( String line, boolean ignoreWhitespace, boolean ignoreCase ) {
		if ( ignoreWhitespace )
			line = collapseWhitespace( line );
		if ( ignoreCase )
			line = line.toLowerCase();
		return line;
	}

	/**
	 * Whitespace other than '\n' is skipped entirely rather than collapsed to a space. Each
	 * remaining character is folded in as 31 * hash + c, as in String.hashCode.
	 */
	public static int hashChar( char c, int hash, boolean ignoreWhitespace, boolean ignoreCase ) {
		if ( ignoreWhitespace && isIgnorableWhitespace( c ) )
			return hash;
		if ( ignoreCase )
			c = Character.toLowerCase( c );
		return 31 * hash + c;
	}

	@Override
	public Sequence createComparator( DiffOptions equality ) {
		TextPair lines = new TextPair();
		// The equality options go to the comparator, but the lines it sees are the ones normalized
		// with the constructor's options.
		lines.setLines( this.normalized, this.otherNormalized, equality );
		return new DiffSequence( lines, equality );
	}

	@Override
	public int getCountA() {
		// Counts come from the normalized arrays, which always have the same length as the
		// originals.
		return this.normalized.length;
	}

	@Override
	public int getCountB() {
		return this.otherNormalized.length;
	}

	@Override
	public String getLineA( int lineNo ) {
		return this.lines[lineNo];
	}

	@Override
	public String getLineB( int lineNo ) {
		return this.otherLines[lineNo];
	}

	private static boolean isIgnorableWhitespace( char c ) {
		return c != '\n' && Character.isWhitespace( c );
	}

	private static String collapseWhitespace( String line ) {
		// The trailing '\n' is excluded, so "x\n" and "x" normalize to the same line.
		int end = line.length() > 0 && line.charAt( line.length()-1 ) == '\n' ? line.length()-1 : line.length();
		StringBuilder buf = new StringBuilder();
		boolean addSpace = false;
		for ( int i=0; i<end; i++ ) {
			char c = line.charAt( i );
			if ( isIgnorableWhitespace( c ) )
				addSpace = true;
			else {
				// A space is emitted only before a following non-whitespace character. For
				// example, "  a  b \n" becomes " a b": the leading run becomes one space and the
				// trailing run disappears.
				if ( addSpace ) {
					buf.append( ' ' );
					addSpace = false;
				}
				buf.append( c );
			}

		}
		return buf.toString();
	}

}
