package norterex;

final class ActionPair
{
	public ActionPair( final IndexManager indexManager )
	{
		sync = ComponentStateSync.create(new ComponentStateAdapter(), indexManager.getModel());
	}

	/**
	 * Each call creates a new action from the sync: primary is previous, secondary is next.
	 */
	public StateAction getPrimaryAction()
	{
		return sync.createPreviousAction();
	}

	public StateAction getSecondaryAction()
	{
		return sync.createNextAction();
	}

	private final ComponentStateSync sync;
}
