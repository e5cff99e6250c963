/*
 * Keeps a commit id and a ref, both checked non-null, plus an alternate ref that falls back to the
 * ref when it is passed null.
 */
package norterex;

public class CommitPair implements CommitRow {

	private final CommitId first;
	private final RefName second;
	private final RefName third;

	public CommitPair(CommitId first, RefName second, RefName third) {
		this.first = Preconditions.checkNotNull(first);
		this.second = Preconditions.checkNotNull(second);
		this.third = third == null ? second : third;
	}

	public CommitId getCommitId() {
		return first;
	}

	public RefName getRef() {
		return second;
	}

	public RefName getAlternateRef() {
		return third;
	}

	@Override
	public String toString() {
		return first + "(" + second + ")";
	}
}
