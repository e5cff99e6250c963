/*
 * Runnable that sets its StatusLabel's label tooltip to the given text when run.
 */
package norterex;

class ToolTipUpdater implements Runnable
{
	ToolTipUpdater( final StatusLabel owner, final String text )
	{
		this.owner = owner;
		this.text = text;
	}

	public void run()
	{
		owner.label.setToolTipText(text);
	}

	final String text;
	final StatusLabel owner;
}
