package norterex;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.InputMap;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * Gives the menu items of a project window the key strokes the settings have for their commands,
 * and again whenever the settings change.
 */
final class MenuKeyBindings implements ConfigListener {
    private final AppServices services;
    private final Map items = new HashMap();

    MenuKeyBindings(AppServices services) {
        this.services = services;
        services.addConfigListener(this);
    }

    void bind(JMenuItem item, ActionId id) {
        items.put(item, id);
        apply(item, id);
    }

    void unbind(Object[] components) {
        items.keySet().removeAll(Arrays.asList(components));
    }

    public void configChanged(RepoConfig config) {
        UiThread.invokeLater(new Runnable() {
            public void run() {
                for (Iterator it = items.entrySet().iterator(); it.hasNext(); ) {
                    Map.Entry entry = (Map.Entry) it.next();
                    apply((JMenuItem) entry.getKey(), (ActionId) entry.getValue());
                }
            }
        });
    }

    void dispose() {
        services.removeConfigListener(this);
        items.clear();
    }

    /**
     * The item shows the new key stroke; its binding is made once the look and feel has seen the
     * change.
     */
    private void apply(JMenuItem item, ActionId id) {
        KeyStroke keyStroke = services.getAccelerators().getProjectAccelerators().get(id);
        KeyStroke old = item.getAccelerator();
        if (!ObjectUtil.equal(keyStroke, old)) {
            item.setAccelerator(keyStroke);
            UiThread.invokeLater(new KeyBindingUpdater(this, item, keyStroke, old));
        }
    }

    /**
     * The old key stroke no longer clicks the item, the new one does.
     */
    void rebind(InputMap map, KeyStroke keyStroke, KeyStroke oldKeyStroke) {
        if (oldKeyStroke != null && "doClick".equals(map.get(oldKeyStroke))) {
            map.remove(oldKeyStroke);
        }
        if (keyStroke != null) {
            map.put(keyStroke, "doClick");
        }
    }
}
