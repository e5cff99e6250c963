package norterex;

public final class TextSequence implements LineSource {
	private String[] lines;
	private String[] otherLines;
	private String[] hashes;
	private String[] otherHashes;

	public static String normalizeLine( String line, boolean ignoreWhitespace, boolean ignoreCase ) {
		if ( ignoreWhitespace )
			line = collapseWhitespace( line );
		if ( ignoreCase )
			line = line.toLowerCase();
		return line;
	}

	/**
	 * Ignorable whitespace is skipped entirely. Starting from 0, both "ab" and "a b" hash to 31 *
	 * 97 + 98 = 3105, whereas normalizeLine keeps a space in "a b".
	 */
	public static int hashChar( char c, int hash, boolean ignoreWhitespace, boolean ignoreCase ) {
		if ( ignoreWhitespace && isIgnorableWhitespace( c ) )
			return hash;
		if ( ignoreCase )
			c = Character.toLowerCase( c );
		return 31 * hash + c;
	}

	@Override
	public LineComparator createComparator( LineEquality equality ) {
		DiffSequence2 lines = new DiffSequence2();
		lines.setLines( this.hashes, this.otherHashes, equality );
		return new DiffSequence( lines, equality );
	}

	@Override
	public int getCountA() {
		return this.hashes.length;
	}

	@Override
	public int getCountB() {
		return this.otherHashes.length;
	}

	@Override
	public String getLineA( int lineNo ) {
		return this.lines[lineNo];
	}

	@Override
	public String getLineB( int lineNo ) {
		return this.otherLines[lineNo];
	}

	/**
	 * Newlines are not ignorable, so line terminators still take part in comparison.
	 */
	private static boolean isIgnorableWhitespace( char c ) {
		return c != '\n' && Character.isWhitespace( c );
	}

	/**
	 * Drops one trailing '\n', turns each whitespace run before a character into one space, and
	 * drops trailing whitespace. For example, "  a\t\tb  \n" becomes " a b".
	 */
	private static String collapseWhitespace( String line ) {
		int end = line.length() > 0 && line.charAt( line.length()-1 ) == '\n' ? line.length()-1 : line.length();
		StringBuilder buf = new StringBuilder();
		boolean addSpace = false;
		for ( int i=0; i<end; i++ ) {
			char c = line.charAt( i );
			if ( isIgnorableWhitespace( c ) )
				addSpace = true;
			else {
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
