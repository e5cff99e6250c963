/*
 * Builds a label above a text field, shown hidden when the prompt is secret, and returns what the
 * user typed in an OK/Cancel dialog on the authenticator's context.
 */
package norterex;

import java.awt.BorderLayout;
import java.util.concurrent.Callable;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Asks, on the event thread and the authenticator's window, for a server's password; the answer,
 * or null when the user cancels.
 */
class PasswordPrompt implements Callable {
    private final PromptingAuthenticator owner;
    private final String text;
    private final boolean secret;

    PasswordPrompt(PromptingAuthenticator owner, ServerLocation server) {
        // For a server, the label reads "Password for <name>:" and the input is hidden.
        this(owner, "Password for " + server.getName() + ":", true);
    }

    PasswordPrompt(PromptingAuthenticator owner, String text, boolean secret) {
        this.owner = owner;
        this.text = text;
        this.secret = secret;
    }

    public Object call() {
        JTextField field = secret ? new JPasswordField(24) : new JTextField(24);
        JPanel panel = new JPanel(new BorderLayout(0, 4));
        panel.setName("Authentication");
        panel.add(new JLabel(text), BorderLayout.NORTH);
        panel.add(field, BorderLayout.CENTER);
        // Gives the field's text after OK, or null after Cancel.
        return MessageDialogs.showOkCancel(panel, owner.context) ? field.getText() : null;
    }
}
