/*
 * Runnable that refreshes a panel's selection and then clears its busy flag, in that order.
 */
package norterex;

class DelayedRefresh
	implements Runnable
{
	final BasePanel panel;

	DelayedRefresh(BasePanel panel)
	{
		this.panel = panel;
	}

	public void run()
	{
		this.panel.selection.refresh();
		this.panel.setBusy(false);
	}
}
