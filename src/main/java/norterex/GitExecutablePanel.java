/*
 * A settings page with one field for the git executable path. getComponent lays the field out on a
 * grid with a hint below it. load copies the stored path into the field. save trims the text and
 * checks a non-empty path with GitLookupTask.getVersion before storing it. A path that gives no
 * version raises UserException tied to the field, and the stored setting is left unchanged.
 */
package norterex;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * The Git page: the git executable the program runs; none means the git found on the PATH. A
 * given one must answer "git --version".
 */
final class GitExecutablePanel implements SettingsPage {
    private final InputField executable = new InputField("Git executable");

    public String getTitle() {
        return "Executable";
    }

    public JComponent getComponent() {
        MnemonicAssigner mnemonics = MnemonicAssigner.createRoot();
        executable.addTo(mnemonics);
        mnemonics.assignMnemonics();
        FormBuilder builder = new FormBuilder();
        builder.addColumn();
        builder.addGapColumn();
        builder.addFillColumn();
        builder.addRow();
        builder.addGapRow();
        builder.addRow();
        builder.add(executable, 0, 0);
        JLabel hint = new JLabel("Leave it empty to run the git found on the PATH.");
        hint.setFont(SystemFonts.getSmallFont());
        // Row 2 follows the gap row and column 2 is the fill column, so the hint sits below the
        // field and left of nothing but gaps.
        builder.add(hint, 2, 2, 1, 1);
        return builder.build();
    }

    void load(BackendSettings settings) {
        executable.setText(settings.getGitExecutable());
    }

    void save(BackendSettings settings) throws UserException {
        String path = executable.getText().trim();
        if (path.length() > 0 && GitLookupTask.getVersion(path) == null) {
            throw new UserException(executable, "'" + path + "' is not a git executable.",
                                    "Please enter the path of git, or leave the field empty to run the git found on the PATH.");
        }
        // An empty field is stored as null, which stands for the git found on the PATH.
        settings.setGitExecutable(path.length() > 0 ? path : null);
    }
}
