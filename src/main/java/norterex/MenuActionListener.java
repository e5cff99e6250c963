package norterex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Runs the window's default command on the file table.
 */
final class MenuActionListener implements ActionListener {
    final ProjectWindow owner;
    final AppAction action;

    MenuActionListener(ProjectWindow owner, AppAction action) {
        this.owner = owner;
        this.action = action;
    }

    public void actionPerformed(ActionEvent e) {
        action.perform();
    }
}
