/*
 * Builds the Proxy settings page as a form of four labelled fields. load and save copy values
 * between those fields and a ProxySettings object.
 */
package norterex;

import javax.swing.JComponent;
import javax.swing.JPasswordField;

/**
 * The Proxy page: the HTTP proxy git connects through (none without a host).
 */
final class NetworkOptions implements SettingsPage {
    private final InputField host = new InputField("Proxy host");
    /**
     * The port accepts 1 to 65535, the range of TCP ports.
     */
    private final IntegerField port = IntegerField.createFromString("Port", 1, 65535);
    private final InputField user = new InputField("User name");
    private final InputField password = new InputField("Password", new JPasswordField(24));

    public String getTitle() {
        return "Proxy";
    }

    public JComponent getComponent() {
        MnemonicAssigner mnemonics = MnemonicAssigner.createRoot();
        host.addTo(mnemonics);
        port.addTo(mnemonics);
        user.addTo(mnemonics);
        password.addTo(mnemonics);
        // Mnemonics are assigned only after all four fields are added, so the assigner sees them
        // together.
        mnemonics.assignMnemonics();
        FormBuilder builder = new FormBuilder();
        builder.addColumn();
        builder.addGapColumn();
        builder.addFillColumn();
        // Each field gets a content row followed by a gap row, so the fields land on rows 0, 2, 4
        // and 6, with the gap rows between them.
        for (int i = 0; i < 4; i++) {
            builder.addRow();
            builder.addGapRow();
        }
        builder.add(host, 0, 0);
        builder.add(port, 2, 0);
        builder.add(user, 4, 0);
        builder.add(password, 6, 0);
        return builder.build();
    }

    void load(ProxySettings settings) {
        host.setText(settings.getHost());
        port.setIntValue(settings.getPort());
        user.setText(settings.getUser());
        password.setText(settings.getPassword());
    }

    void save(ProxySettings settings) throws UserException {
        settings.setPort(port.getIntValue());
        // Host, user and password are trimmed and stored as null when empty; a null host means no
        // proxy. Spaces at either end of the password are removed too.
        settings.setHost(StringUtil.nullIfEmpty(host.getText().trim()));
        settings.setUser(StringUtil.nullIfEmpty(user.getText().trim()));
        settings.setPassword(StringUtil.nullIfEmpty(password.getText().trim()));
    }
}
