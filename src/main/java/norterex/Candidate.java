package norterex;

/**
 * One word of a mnemonic text, upper-cased, with the offset where it starts in the text.
 */
final class Candidate {
	private final String text;
	private final int offset;

	Candidate(String text, int offset) {
		this.text = text;
		this.offset = offset;
	}

	String getText() {
		return text;
	}

	int getOffset() {
		return offset;
	}
}
