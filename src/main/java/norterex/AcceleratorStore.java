package norterex;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

/**
 * The project window's key strokes while the preferences edit them: start takes a copy of the
 * settings, finish puts the copy into the settings and writes their file.
 */
final class AcceleratorStore {
    private static final Logger log = LogFactory.getLogger("norterex.accelerators");

    private Map accelerators;

    void start() {
        accelerators = services().getAccelerators().getProjectAccelerators().getAll();
    }

    /**
     * The copy: command id to key stroke, null for none.
     */
    Map getAccelerators() {
        return accelerators;
    }

    void finish() {
        AppServices services = services();
        AcceleratorMap map = services.getAccelerators().getProjectAccelerators();
        for (Iterator it = accelerators.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            map.set((ActionId) entry.getKey(), (javax.swing.KeyStroke) entry.getValue());
        }
        try {
            services.saveAccelerators();
        } catch (IOException e) {
            log.error("Could not write the key strokes", e);
        }
    }

    private static AppServices services() {
        return ApplicationCore.getInstance().getServices();
    }
}
