package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A component that gets a mnemonic from MnemonicAssigner. Its candidates are the words of its
 * text, upper-cased: "Open File" offers "OPEN" at 0 and "FILE" at 5.
 */
abstract class MnemonicEntry {
	private final List candidates = new ArrayList(); // of Candidate

	protected MnemonicEntry(String text) {
		// Upper-cased char by char, so each word keeps its length and offsets stay true.
		StringBuilder word = new StringBuilder();
		for (int i = 0; i <= text.length(); i++) {
			char c = i < text.length() ? text.charAt(i) : ' ';
			if (Character.isLetterOrDigit(c)) {
				word.append(Character.toUpperCase(c));
			}
			else if (word.length() > 0) {
				candidates.add(new Candidate(word.toString(), i - word.length()));
				word.setLength(0);
			}
		}
	}

	public abstract int getMnemonic();

	public abstract void setMnemonic(char mnemonic, int pos);

	/**
	 * The mnemonic the component already has, or 0.
	 */
	final int getFixedMnemonic() {
		return getMnemonic();
	}

	final List getCandidates() {
		return candidates;
	}

	/**
	 * Sorts the candidates; the sort is stable, so words of equal rank keep their text order.
	 */
	final void prepare(OrderComparator comparator) {
		Collections.sort(candidates, comparator);
	}
}
