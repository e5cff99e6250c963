package norterex;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders candidates by how often their text occurs across the assigner's pending entries, rarest
 * first, so a word an entry shares with others is tried after its own words.
 */
final class OrderComparator implements Comparator {
	final MnemonicAssigner owner;
	private final Map countMap; // of String to Counter

	OrderComparator(MnemonicAssigner owner, Map countMap) {
		this.owner = owner;
		this.countMap = countMap;
	}

	public int compare(Object o1, Object o2) {
		return count((Candidate) o1) - count((Candidate) o2);
	}

	private int count(Candidate candidate) {
		Counter counter = (Counter) countMap.get(candidate.getText());
		return counter != null ? counter.get() : 0;
	}
}
