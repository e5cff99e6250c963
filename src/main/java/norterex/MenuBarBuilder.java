/*
 * Keeps menu builders in the order they were added. For each window it makes a new JMenuBar with
 * one menu per builder, each filled from that window's actions by id and its frame registry.
 */
package norterex;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JMenuBar;

/**
 * The menu bar of a window kind, built for each window with its own actions.
 */
final class MenuBarBuilder {
    private final String name;
    private final List menus = new ArrayList();

    MenuBarBuilder(String name) {
        this.name = name;
    }

    void addMenu(MenuBuilder menu) {
        menus.add(menu);
    }

    boolean contains(ActionId id) {
        for (Object menu : menus) {
            if (((MenuBuilder) menu).contains(id)) {
                return true;
            }
        }
        return false;
    }

    JMenuBar build(Map actions, FrameRegistry windows) {
        JMenuBar bar = new JMenuBar();
        // Every bar gets the same component name, the kind's name.
        bar.setName(name);
        for (Object menu : menus) {
            bar.add(((MenuBuilder) menu).createMenu(actions, windows));
        }
        return bar;
    }
}
