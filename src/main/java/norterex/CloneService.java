package norterex;

import java.awt.BorderLayout;
import java.util.concurrent.Callable;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Answers what git asks while a repository is checked or cloned (a user name, a password): an
 * answer stored before is given at once, else the user is asked and may have the answer stored.
 * For a Subversion remote the realm git svn names keys the answers and the prompt is titled for
 * SVN.
 */
final class CloneService implements HelperPrompt {
    private static final Logger LOG = LogFactory.getLogger("norterex.clone");

    private final CredentialStore credentials;
    private final TaskContext context;
    private HelperPrompt previous;
    private volatile String realm;

    CloneService(CredentialStore credentials, TaskContext context) {
        this.credentials = credentials;
        this.context = context;
    }

    /**
     * From now on the service answers git's questions, until uninstall.
     */
    void install() {
        previous = HelperServer.getPrompt();
        HelperServer.setPrompt(this);
    }

    void uninstall() {
        HelperServer.setPrompt(previous);
    }

    void setRealm(String realm) {
        this.realm = realm;
    }

    public String answer(String mode, final String text) {
        if (!mode.equals(HelperServer.ASKPASS)) {
            return previous.answer(mode, text);
        }
        final String key = realm != null ? realm + " " + text : text;
        if (credentials.has(key)) {
            return credentials.getPassword(key);
        }
        return (String) UiThread.callAndWait(new Callable() {
            public Object call() {
                PasswordField field = new PasswordField(StringUtil.trim(text, ": ", false, true), !text.startsWith("Username"));
                JCheckBox store = new JCheckBox("Store");
                JPanel panel = new JPanel(new BorderLayout(4, 4));
                panel.setName(realm != null ? SvnAuthStrings.getTitle() : "Authentication");
                panel.add(field.getExtraComponent(), BorderLayout.WEST);
                panel.add(field.getComponent(), BorderLayout.CENTER);
                panel.add(store, BorderLayout.SOUTH);
                if (!MessageDialogs.showOkCancel(panel, context)) {
                    return null;
                }
                if (store.isSelected()) {
                    try {
                        credentials.store(key, field);
                    } catch (CredentialStoreException e) {
                        LOG.warn(e.getMessage());
                    }
                }
                return field.getPassword();
            }
        });
    }
}
