package norterex;

/**
 * Collects the text of a rendered cell.
 */
final class TextBuilder {
	private final StringBuilder text = new StringBuilder();

	void append(String part) {
		text.append(part);
	}

	public String toString() {
		return text.toString();
	}
}
