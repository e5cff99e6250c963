package norterex;

class DelegatingTask extends StateAction
{
	DelegatingTask( SavedBoundsFrame target )
	{
		super();
		this.target = target;
	}

	@Override
	public void execute()
	{
		// Running this task asks the frame to close, as a window close request would.
		target.fireWindowCloseRequest();
	}

	final SavedBoundsFrame target;
}
