package norterex;

import javax.swing.AbstractButton;

/**
 * Mnemonic for {@link AbstractButton}s.
 */
final class ButtonMnemonic
	extends MnemonicEntry
{
	/**
	 * Creates a mnemonic for the given button.
	 *
	 * @param b the button
	 * @return the mnemonic supporter or {@code null} if the button has no text
	 */
	public static MnemonicEntry create(AbstractButton b)
	{
		String text = b.getText();
		// Buttons with empty text get no mnemonic, so callers must handle null.
		if (StringUtil.isEmpty(text))
		{
			return null;
		}

		return new ButtonMnemonic(text, b);
	}


	private final AbstractButton button;


	private ButtonMnemonic(String text, AbstractButton button)
	{
		super(text);
		this.button = button;
	}


	@Override
	public int getMnemonic()
	{
		return this.button.getMnemonic();
	}


	@Override
	public void setMnemonic(char mnemonic, int pos)
	{
		this.button.setMnemonic(mnemonic);
		// Setting the index underlines the character at pos rather than its first occurrence in
		// the text.
		this.button.setDisplayedMnemonicIndex(pos);
	}
}
