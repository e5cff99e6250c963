/*
 * Pairs characters for word matching: both must be letters or digits, and when searching forward
 * the right one must be a letter, so 'a','1' matches backwards but not forwards.
 */
package norterex;

public final class WordPairMatcher extends CharPairMatcher {
	public WordPairMatcher( String tokenType ) {
		super( tokenType );
	}

	@Override
	protected boolean matches( char left, char right, boolean searchBackward ) {
		if ( !isLetter( left ) && !isDigit( left ) )
			return false;
		if ( !isLetter( right ) && !isDigit( right ) )
			return false;
		return searchBackward || isLetter( right );
	}
}
