package norterex;

/**
 * Owner of a table that reloads its content.
 */
abstract class ReloadOwner {
    abstract void refresh(boolean force);
}
