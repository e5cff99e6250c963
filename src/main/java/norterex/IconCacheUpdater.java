/*
 * Delivers a loaded icon into an IconCache. Under the cache's monitor it stores the icon under its
 * key, or the cache's default icon when the icon is null. It then hands the icon to every target
 * waiting on that key, and drops those targets from the pending and waiters bookkeeping.
 */
package norterex;

import java.util.Iterator;
import java.util.Set;

import javax.swing.Icon;

class IconCacheUpdater implements Runnable {

    final String key;

    final Icon icon;

    final IconCache cache;

    IconCacheUpdater(IconCache iconCache, String iconKey, Icon loadedIcon) {
        cache = iconCache;
        key = iconKey;
        icon = loadedIcon;
    }

    public void run() {
        synchronized (cache) {
            cache.icons.put(key, icon != null ? icon : cache.defaultIcon);
            if (IconCache.log.isDebugEnabled()) {
                IconCache.log.debug((new StringBuilder()).append("cached icon for ").append(key).toString());
            }
            Set set = (Set) cache.waiters.get(key);
            if (set != null) {
                for (Iterator iterator = set.iterator(); iterator.hasNext(); ) {
                    IconSettable target = (IconSettable) iterator.next();
                    if (IconCache.log.isDebugEnabled()) {
                        IconCache.log.debug((new StringBuilder()).append("set icon for ").append(key).append(" on ").append(TaskNames.describe(target)).toString());
                    }
                    // With a null icon the waiters keep whatever icon they had; only the cache
                    // entry gets the default.
                    if (icon != null) {
                        target.setIcon(icon);
                    }
                    cache.pending.remove(target);
                }

                // Waiters are served once, so a later load of the same key finds no old targets.
                cache.waiters.remove(key);
            }
        }
    }
}
