package norterex;

/** An object supporting to be notified of cancellation. */
public interface Cancellable {
	/** Returns true if the facility should quit early. */
	public boolean isCancelled();

	/** Sets whether cancellation has been requested. */
	public void setCancelled( boolean cancelled );
}
