/*
 * Keeps one window kind's key strokes as "id=stroke" strings for the settings file. The
 * constructor takes them from the current accelerators for each id in the action set. readFrom
 * replaces them with the stored list, and applyTo writes them back into an accelerator map,
 * skipping ids the action set does not contain.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.KeyStroke;

/**
 * The stored key strokes of one window kind: "id=stroke" for each of its actions, an empty stroke
 * for none. Only the actions its action set knows are stored and read back.
 */
final class AcceleratorEntries implements Persistable {
    /**
     * Each element is a String of the form name=stroke, where stroke is the KeyStroke's toString
     * text or empty.
     */
    private final List entries = new ArrayList();

    static void register(SettingsRegistry registry) {
        registry.register("Accelerators", AcceleratorEntries.class, new DefaultFactory());
    }

    public AcceleratorEntries() {
    }

    AcceleratorEntries(AcceleratorMap accelerators, ActionSet actionSet) {
        Map all = accelerators.getAll();
        for (Iterator it = actionSet.getActionMap().keySet().iterator(); it.hasNext(); ) {
            ActionId id = (ActionId) it.next();
            KeyStroke keyStroke = (KeyStroke) all.get(id);
            // An action with no key stroke still gets an entry, with nothing after '=', so
            // applying it later clears that action's stroke.
            entries.add(id.getName() + "=" + (keyStroke != null ? keyStroke.toString() : ""));
        }
    }

    void applyTo(ActionSet actionSet, AcceleratorMap accelerators) {
        for (Iterator it = entries.iterator(); it.hasNext(); ) {
            String entry = (String) it.next();
            int separator = entry.indexOf('=');
            // separator > 0 skips entries with no '=' and entries with an empty name such as
            // "=ctrl S".
            ActionId id = separator > 0 ? ActionId.of(entry.substring(0, separator)) : null;
            // Names no longer in the action set are dropped here, so stale entries from the stored
            // file cannot add accelerators.
            if (id != null && actionSet.getActionMap().containsKey(id)) {
                String keyStroke = entry.substring(separator + 1);
                // An empty stroke sets null; KeyStroke.getKeyStroke also returns null for text it
                // cannot parse, so such an entry clears the stroke too.
                accelerators.set(id, keyStroke.length() > 0 ? KeyStroke.getKeyStroke(keyStroke) : null);
            }
        }
    }

    public void writeTo(SettingsWriter out) throws SettingsException {
        out.writeStringCollection("entries", entries);
    }

    public void readFrom(Deserializer in) throws SettingsException {
        Collection stored = in.readCollection("entries", CollectionTypes.STRING);
        // Cleared first so reading replaces, not appends; a missing collection (null) leaves the
        // list empty.
        entries.clear();
        if (stored != null) {
            entries.addAll(stored);
        }
    }
}
