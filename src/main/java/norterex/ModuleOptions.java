package norterex;

import java.util.List;

/**
 * The submodule URLs used recently, newest first: the Add Submodule dialog offers them.
 */
public final class ModuleOptions extends RecentList {
    public ModuleOptions() {
        super("urls");
    }

    public List getUrls() {
        return getItems();
    }

    public void addUrl(String url) {
        addItem(url);
    }
}
