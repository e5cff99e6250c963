/*
 * Ctrl+Space action that completes the word before the caret with the rest of an earlier word that
 * has the same prefix. The search works backwards from the caret and wraps around to the end of
 * the document. The inserted suffix is left selected, so the next call sees a selection. It then
 * finds where that suffix came from, records the suffixes passed on the way in a history set, and
 * offers the next older one. Occurrences are found by findMatchBefore, and their suffixes are read
 * by getWordAt.
 */
package norterex;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Collections;
import java.util.Set;

import javax.swing.KeyStroke;
import javax.swing.text.AbstractDocument;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;

/**
 * Completes the word before the caret with other words found in the document.
 */
final class TextCompletionAction extends TextComponentAction {
	public static void install( Keymap keymap ) {
		// CTRL_MASK is the older modifier constant; the binding is Ctrl+Space.
		keymap.addActionForKeyStroke( KeyStroke.getKeyStroke( KeyEvent.VK_SPACE, InputEvent.CTRL_MASK ), new TextCompletionAction() );
	}

	public TextCompletionAction() {
		super( "text-completion" );
	}

	/**
	 * Replaces the selection, or the rest of the word after the caret, with the nearest earlier
	 * word that starts with the prefix before the caret. Returns false when the text can't be
	 * edited, or there is no prefix or no candidate.
	 */
	@Override
	protected boolean perform( JTextComponent component, Capabilities capabilities ) {
		if ( !component.isEditable() )
			return false;
		Document document = component.getDocument();
		// The selection may run either way, so start and end are ordered here before use.
		int start = Math.min( component.getSelectionStart(), component.getSelectionEnd() );
		int end = Math.max( component.getSelectionStart(), component.getSelectionEnd() );
		if ( start == end ) {
			// With no selection, the rest of the word after the caret is replaced, so completing
			// in the middle of a word overwrites its tail.
			end = findWordEnd( end, document );
		}
		// limit equals end here, so this returns null when no word character comes right before
		// the caret, and the action reports false.
		String text = getWordBefore( start, start, document );
		if ( text == null )
			return false;
		// History holds suffixes that were already offered or skipped, so that each call moves on
		// to a new one.
		Set history = new StrategySet( EqualityStrategies.DEFAULT );
		// First phase - try to find the word near to the caret
		int wordStart = 0;
		int firstSearchStart = start;
		// Example: in "foo fooBar fo" with the caret at the end, the first call inserts and
		// selects "oBar"; the second finds "oBar" after the "fo" in "fooBar", puts it in history
		// and replaces it with "o", taken from "foo".
		if ( start != end ) {
			String replace = getWordBefore( start, end, document );
			if ( replace == null )
				return false;
			// replace is the whole word ending at the selection end, so cutting off the prefix
			// leaves the suffix currently selected.
			String suffix = replace.substring( text.length() );
			int truncateAtStart = searchBackward( suffix, text, 0, firstSearchStart, document, history );
			if ( truncateAtStart < 0 ) {
				// An end of document length plus prefix length makes findMatchBefore start
				// scanning at the last character, covering the part after the selection.
				int truncateAtEnd = searchBackward( suffix, text, end, document.getLength() + text.length(), document, history );
				if ( truncateAtEnd < 0 ) {
					// The current suffix came from nowhere in the document, so the history
					// gathered by the failed scans is discarded and the search starts fresh.
					history.clear();
				} else {
					firstSearchStart = truncateAtEnd;
					// The source was found after the caret, so the first search is limited to the
					// region between the selection end and that source.
					wordStart = end;
				}
			} else {
				firstSearchStart = truncateAtStart;
			}
		}
		// Search the next candidate before the search start
		String firstCandidate = findCandidate( text, wordStart, firstSearchStart, document, history );
		// If still no candidate, wrap
		if ( firstCandidate == null ) {
			// Search in remaining part of first phase or without history in remaining part of second phase
			if ( wordStart == 0 ) {
				// Wrap from the document end back down to where the first search started, keeping
				// the history so already-offered suffixes are skipped.
				firstCandidate = findCandidate( text, firstSearchStart, document.getLength() + text.length(), document, history );
			} else {
				// The part after the caret has been used up, so the history is dropped and the
				// region before the caret is searched from scratch.
				history = Collections.emptySet();
				firstCandidate = findCandidate( text, 0, start, document, history );
			}
			if ( firstCandidate == null )
				return false;
		}
		// Now apply first matching completion
		applyCompletion( firstCandidate, start, end, document, component.getCaret() );
		return true;
	}

	/**
	 * Walks prefix occurrences backwards from start, recording each suffix, and returns the
	 * position of the first one equal to suffix, or -1 once the scan passes first.
	 */
	private int searchBackward( String suffix, String text, int first, int start, Document document, Set history ) {
		// Search whether word before text is already known
		int end = start;
		for ( ; ; ) {
			int truncateAt = findMatchBefore( text, end, document );
			if ( truncateAt < first )
				// Stop if end of last search has been reached
				return -1;
			Preconditions.checkState( truncateAt >= text.length() );
			String candidate = getWordAt( truncateAt, document );
			history.add( candidate );
			if ( ObjectUtil.equal( candidate, suffix ) )
				return truncateAt;
			end = truncateAt;
		}
	}

	/**
	 * Returns the suffix of the nearest prefix occurrence before start that is not empty and not
	 * in history, or null once an occurrence lies before wordStart.
	 */
	private String findCandidate( String text, int wordStart, int start, Document document, Set history ) {
		int end = start;
		for ( ; ; ) {
			int truncateAt = findMatchBefore( text, end, document );
			if ( truncateAt < wordStart )
				return null;
			String candidate = getWordAt( truncateAt, document );
			if ( candidate.length() > 0 && !history.contains( candidate ) )
				return candidate;
			end = truncateAt;
		}
	}

	private void applyCompletion( String candidate, int start, int end, Document document, Caret caret ) {
		try {
			if ( document instanceof AbstractDocument ) {
				( (AbstractDocument)document ).replace( start, end - start, candidate, null );
			} else {
				document.remove( start, end - start );
				document.insertString( start, candidate, null );
			}
			// Selecting the inserted text lets the next invocation treat it as the suffix to move
			// past.
			caret.setDot( start );
			caret.moveDot( start + candidate.length() );
		} catch ( BadLocationException e ) {
			throw new UnknownKindException( e );
		}
	}

	private String getTextRange( Document document, int start, int length ) {
		try {
			return document.getText( start, length );
		} catch ( BadLocationException e ) {
			throw new UnknownKindException( e );
		}
	}

	/**
	 * Returns the run of word characters ending at end, or null when the run does not reach back
	 * past limit or end is 0.
	 */
	private String getWordBefore( int limit, int end, Document document ) {
		if ( end < 1 )
			return null;
		int start = end;
		ReverseCharIterator iterator = new ReverseCharIterator( document, start );
		while ( iterator.hasNext() && isWordChar( iterator.next() ) ) {
			start--;
		}
		if ( start >= limit )
			return null;
		return getTextRange( document, start, end - start );
	}

	private String getWordAt( int start, Document document ) {
		return getTextRange( document, start, findWordEnd( start, document ) - start );
	}

	/**
	 * Scans forward over word characters; start itself is returned when the character there is not
	 * a word character.
	 */
	private int findWordEnd( int start, Document document ) {
		int end = start;
		ForwardCharIterator iterator = ForwardCharIterator.create( document, start );
		while ( iterator.hasNext() && isWordChar( iterator.next() ) ) {
			end++;
		}
		return end;
	}

	/**
	 * Only ASCII letters, underscore and the German letters Ä, Ö, Ü and ß count, so digits end a
	 * word; lowercase letters pass after uppercasing.
	 */
	private boolean isWordChar( char c ) {
		c = Character.toUpperCase( c );
		if ( c >= 'A' && c <= 'Z' )
			return true;
		return c == '_' || c=='Ä' || c=='Ö' || c=='Ü' || c=='ß';
	}

	/**
	 * Returns the position just after the nearest earlier occurrence of text that ends at least
	 * len characters before end and starts a word, or -1 when there is none.
	 */
	private int findMatchBefore( String text, int end, Document document ) {
		int len = text.length();
		Preconditions.checkState( len > 0 );
		Preconditions.checkState( end >= len );
		int start = end - len;
		char last = text.charAt( len - 1 );
		ReverseCharIterator iterator = new ReverseCharIterator( document, start );
		// Stopping at len keeps room for the whole prefix before i, which is why callers can take
		// truncateAt >= text.length().
		for ( int i=start; i>=len; i-- ) {
			Preconditions.checkState( iterator.hasNext() );
			if ( iterator.next() == last ) {
				if ( matchesBackward( iterator, text ) )
					return i;
				// After a partial match the iterator has moved back, so it is reset to continue
				// from the next lower position.
				iterator.setPosition( i - 1 );
			}
		}
		return -1;
	}

	/**
	 * Compares the remaining prefix characters backwards, then rejects the match when a word
	 * character comes directly before it, so "fo" does not match inside "info".
	 */
	private boolean matchesBackward( ReverseCharIterator iterator, String text ) {
		int i = text.length() - 1;
		while ( i-->0 ) {
			Preconditions.checkState( iterator.hasNext() );
			if ( iterator.next() != text.charAt( i ) )
				return false;
		}
		if ( iterator.hasNext() ) {
			if ( isWordChar( iterator.next() ) )
				return false;
		} else {
			return true;
		}
		return true;
	}
}
