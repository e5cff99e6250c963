package norterex;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A changed option changes what the rebase selection holds.
 */
final class RebaseSettingsListener implements ChangeListener {
    private final RebaseCommitSelection selection;

    RebaseSettingsListener(RebaseCommitSelection selection) {
        this.selection = selection;
    }

    public void stateChanged(ChangeEvent e) {
        selection.update();
    }
}
