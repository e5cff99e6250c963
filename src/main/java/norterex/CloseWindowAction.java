/*
 * Action that asks its frame to fire a window-close request instead of closing the frame directly.
 */
package norterex;

class CloseWindowAction extends AppAction
{
	CloseWindowAction( AbstractFrame target )
	{
		super();
		this.target = target;
	}

	@Override
	public void perform()
	{
		target.fireWindowCloseRequest();
	}

	final AbstractFrame target;
}
