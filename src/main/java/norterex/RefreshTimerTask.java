/*
 * Delayed task that refreshes its StatusLabel on each tick, once or repeatedly depending on the
 * repeat flag.
 */
package norterex;

class RefreshTimerTask extends DelayedTask
{
	RefreshTimerTask( final StatusLabel owner, final int delay, final boolean repeat )
	{
		super(delay, repeat);
		this.owner = owner;
	}

	@Override
	public void tick()
	{
		owner.refresh();
	}

	final StatusLabel owner;
}
