package norterex;

import java.util.HashSet;
import java.util.Set;

/**
 * The commands that the file and the directory context menus may hold.
 */
public final class ProjectMenu {
    public Set getDirectoryTargets() {
        return targets(MenuFactory.DIRECTORY_COMMANDS);
    }

    public Set getFileTargets() {
        return targets(MenuFactory.FILE_COMMANDS);
    }

    private static Set targets(ActionId[] ids) {
        Set set = new HashSet();
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] != null) {
                set.add(ids[i]);
            }
        }
        return set;
    }
}
