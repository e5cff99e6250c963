/*
 * Hierarchy listener that retries installing a drop listener on a panel each time the panel's
 * hierarchy changes. It removes itself once DropSupport.tryInstall reports success, so the install
 * succeeds at most once.
 */
package norterex;

import java.awt.dnd.DropTargetListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

final class DropListenerRemover implements HierarchyListener {
    final DropTargetPanel component;
    final DropTargetListener listener;

    DropListenerRemover(DropTargetPanel component, DropTargetListener listener) {
        this.component = component;
        this.listener = listener;
    }

    public void hierarchyChanged(HierarchyEvent e) {
        if (DropSupport.tryInstall(this.component, this.listener)) {
            this.component.removeHierarchyListener(this);
        }
    }
}
