package norterex;

/**
 * Utility class to conveniently read lines from a stream.
 */
public final class LineReader {

  private final StringBuilder buffer = new StringBuilder( 512 );
  private final CharStream reader;


  /**
   * @param inputSource the non-null input source to read lines from
   */
  public LineReader( InputSource inputSource ) {
    Preconditions.checkNotNull( inputSource );
    reader = CharStream.open( inputSource );
  }

  public boolean hasMore() {
    return reader.hasNext();
  }

  /**
   * Returns the text without the newline, flagged true when a newline ended it and false when the
   * stream ended. Call only while hasMore() is true, since a character is read before any check.
   */
  public NamedFlag readLine() {
    while( true ) {
      char ch = reader.nextChar();
      if( ch == '\n' ) {
        String line = StringUtil.toText( buffer );
        return new NamedFlag( line, true );
      }
      buffer.append( ch );
      if( !reader.hasNext() ) {
        String line = StringUtil.toText( buffer );
        return new NamedFlag( line, false );
      }
    }
  }

}
