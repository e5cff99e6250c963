/*
 * Reads and sets a JLabel's displayed mnemonic for a MnemonicEntry; create gives null for a label
 * without text.
 */
package norterex;

import javax.swing.JLabel;

/**
 * Mnemonic for {@link JLabel}s.
 */
final class LabelMnemonic extends MnemonicEntry {
	/**
	 * Returns {@code null} if the label has no text.
	 */
	public static MnemonicEntry create(JLabel label) {
		String text = label.getText();
		if (StringUtil.isEmpty(text)) {
			return null;
		}
		return new LabelMnemonic(text, label);
	}

	private final JLabel label;

	private LabelMnemonic(String text, JLabel label) {
		super(text);
		this.label = label;
	}

	@Override
	public int getMnemonic() {
		return label.getDisplayedMnemonic();
	}

	@Override
	public void setMnemonic(char mnemonic, int pos) {
		label.setDisplayedMnemonic(mnemonic);
		// The index picks which occurrence of the character is underlined when it appears more
		// than once.
		label.setDisplayedMnemonicIndex(pos);
	}
}
