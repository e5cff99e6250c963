/*
 * Shows the program's name, the user and, when an evaluation date exists, when the evaluation
 * ends. The labels are built in getComponent, and load fills in only the expiration line.
 */
package norterex;

import java.awt.GridLayout;
import java.text.DateFormat;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The About page: the program, its user and, for an evaluation, when it ends. It changes nothing.
 */
final class AboutPanel implements SettingsPage {
    /**
     * The one label that load rewrites; getComponent adds this same instance, so text set later
     * still shows.
     */
    private final JLabel expiration = new JLabel();
    private final String userName;
    private final String email;

    AboutPanel(String userName, String email) {
        this.userName = userName;
        this.email = email;
    }

    public String getTitle() {
        return "About";
    }

    public JComponent getComponent() {
        JPanel panel = new JPanel(new GridLayout(0, 1, 0, 4));
        panel.add(new JLabel("NorteRex, a client for Git"));
        // The part in angle brackets appears only when an email is given; a null email leaves just
        // the user name.
        panel.add(new JLabel("User: " + userName + (email != null ? " <" + email + ">" : "")));
        panel.add(expiration);
        return panel;
    }

    void load(Evaluation evaluation) {
        // With no expiration date the text becomes empty, which also clears a date shown by an
        // earlier load.
        expiration.setText(evaluation.getExpirationDate() != null
                ? "The evaluation ends on " + DateFormat.getDateInstance().format(evaluation.getExpirationDate()) + "." : "");
    }

    /**
     * Empty because the page only shows information and has nothing to write back.
     */
    void save(Evaluation evaluation) {
    }
}
