/*
 * Pairs a previous and a next navigation action, both built from one ComponentStateSync over the
 * index manager's model.
 */
package norterex;

final class ActionPair
{
	public ActionPair( final IndexManager indexManager )
	{
		sync = ComponentStateSync.create(new LineNavigationFinder(), indexManager.getModel());
	}

	public AppAction getPrimaryAction()
	{
		return sync.createPreviousAction();
	}

	public AppAction getSecondaryAction()
	{
		return sync.createNextAction();
	}

	private final ComponentStateSync sync;
}
