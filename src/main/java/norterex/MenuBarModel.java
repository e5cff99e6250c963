package norterex;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JMenuBar;

/**
 * The menu bar of a window kind, defined once and built for each window with its own actions.
 */
final class MenuBarModel {
    private final List menus = new ArrayList();
    private final MenuBarBuilder builder;

    MenuBarModel(String name) {
        builder = new MenuBarBuilder(name);
    }

    void addMenu(MenuDefinition menu) {
        menus.add(menu);
    }

    /**
     * Takes the menus added so far; placeholders become sections the window fills.
     */
    void complete() {
        for (Object menu : menus) {
            MenuBuilder built = new MenuBuilder(((MenuDefinition) menu).getTitle());
            for (Object entry : ((MenuDefinition) menu).getEntries()) {
                if (entry == null) {
                    built.addSeparator();
                }
                else if (entry instanceof ActionId) {
                    built.add((ActionId) entry);
                }
                else {
                    built.addSection((String) entry);
                }
            }
            builder.addMenu(built);
        }
    }

    MenuBarBuilder getBuilder() {
        return builder;
    }

    JMenuBar createMenuBar(Map actions, FrameRegistry windows) {
        return builder.build(actions, windows);
    }
}
