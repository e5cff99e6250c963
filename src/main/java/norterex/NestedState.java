/*
 * Enabled state whose effective value is the user flag ANDed with an active flag. Nested
 * beginBatch and endBatch calls clear the active flag until the outermost batch ends, and
 * registered tasks follow the active flag.
 */
package norterex;

import java.util.LinkedList;
import java.util.List;

public class NestedState extends EnabledState
{
	public static NestedState create()
	{
		NestedState state = new NestedState();
		// Pushes the initial value to the base state; it is false because the user flag starts
		// false.
		state.updateEnabled();
		return state;
	}

	protected NestedState()
	{
		super();
	}

	@Override
	public final void setEnabled( boolean enabled )
	{
		// The effective value is derived, so it can change only through setUserEnabled or
		// batching.
		throw new UnsupportedOperationException();
	}

	public final boolean isUserEnabled()
	{
		return enabled;
	}

	public final void setUserEnabled( boolean enabled )
	{
		UiThread.check();
		if( this.enabled == enabled )
		{
			return;
		}

		this.enabled = enabled;
		updateEnabled();
	}

	public final void beginBatch()
	{
		UiThread.check();
		nestCount++ ;
		setActive(false);
	}

	public final void endBatch()
	{
		UiThread.check();
		// An endBatch without a matching beginBatch fails this check.
		Preconditions.checkState(nestCount > 0);

		nestCount-- ;
		// Two beginBatch calls and one endBatch leave nestCount at 1 and the state inactive, and
		// the second endBatch restores it.
		if( nestCount == 0 )
		{
			setActive(true);
		}
	}

	public TaskContext wrap( final TaskContext delegate )
	{
		return new NestedTaskContext(this, delegate);
	}

	public AppAction addTask( AppAction task )
	{
		Preconditions.checkNotNull(task);
		items.add(task);
		return task;
	}

	protected void updateEnabled()
	{
		super.setEnabled(enabled && active);
	}

	final void setActive( boolean active )
	{
		UiThread.check();

		if( this.active == active )
		{
			return;
		}

		this.active = active;
		notifyTasks();
		updateEnabled();
	}

	private void notifyTasks()
	{
		for( AppAction task : (List<AppAction>)items )
		{
			// Tasks receive the active flag, not the user flag.
			task.setStateEnabled(active);
		}
	}

	private final      List items   = new LinkedList();
	private            boolean     enabled;
	private            boolean     active     = true;
	private            int         nestCount;
}
