/*
 * Callback with two events, each passing the same pair of flags.
 */
package norterex;

public interface FlagListener
{
  public abstract void onFirst(boolean first, boolean second);

  public abstract void onSecond(boolean first, boolean second);
}
