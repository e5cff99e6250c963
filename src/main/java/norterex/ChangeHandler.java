/*
 * Callback that is handed a RepositoryRef to handle.
 */
package norterex;

public interface ChangeHandler
{
	void handle( RepositoryRef repository );
}
