/*
 * Callback that is handed one UiComponent to handle.
 */
package norterex;

public interface UiComponentHandler
{
	void handle( UiComponent component );
}
