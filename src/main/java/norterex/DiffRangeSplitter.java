package norterex;

/**
 * Recursively splits the document ranges at n-line matches and emits the
 * resulting ranges.
 *
 */
public class DiffRangeSplitter {
	private final Sequence lines;
	private final RangeSink sink;
	private final NLineMatcher matcher;

	public DiffRangeSplitter( Sequence lines, RangeSink sink, int n ) {
		// n must be at least 2.
		Preconditions.checkState( n >= 2 );
		this.lines = lines;
		this.sink = sink;
		this.matcher = new NLineMatcher( lines.getLengthA(), lines.getLengthB(), n );
	}

	public void diff() throws AlignmentException {
		diffRange( new DiffRange( this.lines ) );
	}

	/**
	 * Subdivides the specified part of the documents at the n-line matches.
	 */
	private void diffRange( DiffRange r ) throws AlignmentException {
		// Offsets passed to emitRange are 1-based and relative to the range's first lines.
		int lenA = r.getLengthA();
		int lenB = r.getLengthB();
		// Nothing left
		if ( lenA < 1 || lenB < 1 )
			return;
		int count = this.matcher.match( r );
		if ( count <= 0 ) {
			// No matches, so emit all
			emitRange( r, 1, lenA, 1, lenB );
			return;
		}
		int startA = this.matcher.getMatch().getStartA();
		int startB = this.matcher.getMatch().getStartB();
		int endA = this.matcher.getMatch().getEndA();
		int endB = this.matcher.getMatch().getEndB();
		// A single match is accepted only when the sides differ by exactly one line; otherwise the
		// assertion fails.
		if ( count == 1 ) {
			if ( lenB == lenA + 1 ) {
				emitRange( r, 1, startA, 1, startB - 1 );
				emitRange( r, startA + 1, endA, startB + 1, endB );
			} else if ( lenA == lenB + 1 ) {
				emitRange( r, 1, startA - 1, 1, startB );
				emitRange( r, startA + 1, endA, startB + 1, endB );
			} else {
				Preconditions.checkState( false );
			}
			return;
		}

		int firstA = r.getFirstA();
		int firstB = r.getFirstB();
		int lastA = r.getLastA();
		int lastB = r.getLastB();
		// r is reused for both recursive calls, and finally restores the caller's bounds even when
		// an AlignmentException escapes.
		try {
			// Align the first part
			r.setRange( firstA, firstA + startA - 1, firstB, firstB + startB - 1 );
			diffRange( r );

			// emit match
			r.setRange( firstA, lastA, firstB, lastB );
			emitRange( r, startA + 1, endA, startB + 1, endB );

			// Align the last part
			r.setRange( firstA + endA - 1 + 1, lastA, firstB + endB - 1 + 1, lastB );
			diffRange( r );
		} finally {
			// Restore r
			r.setRange( firstA, lastA, firstB, lastB );
		}
	}

	/** Emits the safe part of this proposed range. */
	private void emitRange( DiffRange r, int startA, int endA, int startB, int endB ) throws AlignmentException {
		// Both sides must have the same length.
		Preconditions.checkState( (endA-startA) == (endB-startB) );
		// Nothing to emit for an empty range
		if ( startA > endA || startB > endB )
			return;
		for ( int i=0; i<=endA-startA; i++ )
			Preconditions.checkState( r.isMatch( startA+i, startB+i ) );
		// Emit validated range
		int start1 = r.getFirstA() + startA - 1;
		int end1 = r.getFirstA() + endA - 1;
		int start2 = r.getFirstB() + startB - 1;
		int end2 = r.getFirstB() + endB - 1;
		// The sink receives absolute 0-based indices. For example, getFirstA() = 10 and startA = 1
		// gives start1 = 10, passed as 9.
		this.sink.addRange( start1-1, end1-1, start2-1, end2-1 );
	}
}
