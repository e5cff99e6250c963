package norterex;

/**
 * Two kinds of notification, each carrying two boolean flags.
 */
public interface FlagListener
{
  public abstract void onFirst(boolean paramBoolean1, boolean paramBoolean2);

  public abstract void onSecond(boolean paramBoolean1, boolean paramBoolean2);
}
