package norterex;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import com.syntevo.norterex.ssh.SshService;

/**
 * The SSH page: git connects with its own ssh; the program keeps the passwords and passphrases
 * entered for it, which this page clears. Nothing of the page is stored.
 */
final class SshPreferencesPage implements SettingsPage {
    private final ClearAuthCacheAction clearAction;

    SshPreferencesPage(SshService sshService, TaskContext context) {
        clearAction = new ClearAuthCacheAction(this, context, sshService);
        clearAction.setName("Clear Authentication Cache");
    }

    public String getTitle() {
        return "SSH";
    }

    public JComponent getComponent() {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panel.add(new JButton(clearAction.getAction()));
        return panel;
    }

    void load(BackendSettings settings) {
    }

    void save(BackendSettings settings) {
    }
}
