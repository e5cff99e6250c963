/*
 * Recognizes git progress lines by their prefix and maps the percentage that follows onto a slice
 * of a progress target. matchAndApply uses the first prefix in the order given that starts the
 * message. It reads the digits right after that prefix as a percent and scales them into
 * [rangeMin, rangeMax]. It then also passes the whole line on as the message.
 */
package norterex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProgressPrefixMatcher {
	private final String[] prefixes;
	private final ProgressTarget target;
	private final double rangeMin;
	private final double rangeMax;

	public ProgressPrefixMatcher( ProgressTarget target, double rangeMin, double rangeMax, String prefix, String... orPrefixes ) {
		// The slice must lie inside 0..1 and must not be reversed; equal bounds are allowed and
		// then pin the progress to that value.
		Preconditions.checkState( 0.0 <= rangeMin && rangeMin <= rangeMax && rangeMax <= 1.0 );
		List internPrefixes = new ArrayList();
		internPrefixes.add( prefix );
		internPrefixes.addAll( Arrays.asList( orPrefixes ) );
		this.prefixes = (String[])internPrefixes.toArray( new String[internPrefixes.size()] );
		this.target = Preconditions.checkNotNull( target );
		this.rangeMin = rangeMin;
		this.rangeMax = rangeMax;
	}

	public boolean matchAndApply( String message ) {
		String usedPrefix = null;
		for ( String prefix : prefixes ) {
			if ( message.startsWith( prefix ) ) {
				usedPrefix = prefix;
				break;
			}
		}
		if ( usedPrefix == null )
			return false;
		// Example: prefix "Receiving objects:", range 0.2..0.6 and message "Receiving objects:
		// 45% (9/20)" give the digits "45", part 0.45 and progress 0.2 + 0.45 * 0.4 = 0.38.
		String progress = StringUtil.trim( message.substring( usedPrefix.length() ) );
		String progressValue = "";
		// Only the digits at the very start count, so the scan stops at '%' or at any other
		// non-digit.
		for ( int i=0; i<progress.length(); i++ ) {
			char c = progress.charAt( i );
			if ( !Character.isDigit( c ) )
				break;
			progressValue += c;
		}
		double part;
		if ( progressValue.length() > 0 ) {
			part = Integer.parseInt( progressValue ) / 100.0;
		} else {
			// A matching line with no leading digits still counts as handled and sets progress to
			// rangeMin.
			part = 0.0;
		}
		target.setProgress( rangeMin + part * (rangeMax - rangeMin) );
		target.setMessage( message );
		return true;
	}
}
