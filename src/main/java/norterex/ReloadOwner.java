package norterex;

import java.util.Collection;

/**
 * Owner of a table that reloads its content.
 */
abstract class ReloadOwner {
    abstract void refresh(boolean force);

    abstract Collection getChangedFiles(boolean recursive);
}
