package norterex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Animates the state label while the project is busy; the label changes only when its text does.
 */
final class RefreshTimerListener implements ActionListener {
    private final ProgressIndicator owner;

    RefreshTimerListener(ProgressIndicator owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        if (!owner.refreshTimer.isRunning()) {
            return;
        }
        String text = "BUSY" + "...".substring(0, (int) (System.currentTimeMillis() / 300 % 4));
        if (!text.equals(owner.lastStatus)) {
            owner.lastStatus = text;
            owner.refreshLabel.setText(text);
        }
    }
}
