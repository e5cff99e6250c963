/*
 * Builds a form with a folder row (text field, Browse button) above a ProjectPanel. Registering
 * itself as the folder field's validator makes every accepted folder also set the panel's project
 * directory. OK passes only if the panel's checkInput raises no UserException. Afterwards, callers
 * read the folder, its RepositoryLocation, whether the current project was chosen, and the target
 * project.
 */
package norterex;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Asks for the folder of a working tree and the project it opens in.
 */
final class OpenRepositoryDialog extends DialogBase implements FieldValidator {
    private final InputField folderField = new InputField("Working Tree", new JTextField(30));
    private final ProjectPanel projectPanel;
    private final TaskContext context;

    /**
     * The file may be null; so may the project, which takes away the choice of the current project.
     */
    OpenRepositoryDialog(File file, Project project, ProjectList projectList, TaskContext context) {
        super("Open Working Tree", "Open the working tree of a Git repository in a project.");
        this.projectPanel = new ProjectPanel(project, projectList);
        this.context = context;
        getButtons().setOkLabel("Open");
        folderField.setText(file != null ? file.getPath() : null);
        // validate below is the check registered for the folder field, so folder validity and the
        // panel's directory are tied together.
        getValidation().register(folderField, this);
    }

    protected JComponent createContent() {
        JButton browse = new JButton("Browse...");
        browse.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The chooser starts at the folder already typed. With an empty field getDirectory
                // is null, and JFileChooser then starts in the user's default directory.
                JFileChooser chooser = new JFileChooser(getDirectory());
                chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
                if (chooser.showOpenDialog(folderField.getComponent()) == JFileChooser.APPROVE_OPTION) {
                    folderField.setText(chooser.getSelectedFile().getPath());
                }
            }
        });
        JPanel folderRow = new JPanel(new BorderLayout(6, 0));
        folderRow.add(folderField.getLabel(), BorderLayout.WEST);
        folderRow.add(folderField.getComponent(), BorderLayout.CENTER);
        folderRow.add(browse, BorderLayout.EAST);
        JPanel panel = new JPanel(new BorderLayout(0, 8));
        panel.add(folderRow, BorderLayout.NORTH);
        panel.add(projectPanel.getComponent(), BorderLayout.CENTER);
        return panel;
    }

    /**
     * A folder is required; the project choices follow it.
     */
    public void validate(InputField field) throws ValidationException {
        File directory = getDirectory();
        if (directory == null) {
            throw new ValidationException();
        }
        // The panel only ever receives a non-null directory.
        projectPanel.setProjectDirectory(directory);
    }

    protected void onOk() {
        try {
            // On a UserException the error is shown, focus returns to the project input, and
            // super.onOk is skipped, so the dialog stays open for correction.
            projectPanel.checkInput(this);
        } catch (UserException e) {
            MessageDialogs.showError(getWindow(), e.getMessage(), e.getDetail(), context);
            projectPanel.getInputComponent().requestFocusInWindow();
            return;
        }
        super.onOk();
    }

    /**
     * Null while no folder is entered.
     */
    public File getDirectory() {
        String path = folderField.getText().trim();
        // Trimming comes first, so a field of only spaces counts as empty. For example, " repo "
        // becomes repo, resolved against the process's working directory.
        return path.length() > 0 ? new File(path).getAbsoluteFile() : null;
    }

    /**
     * Wraps getDirectory as is, so the location holds null while the field is empty.
     */
    public RepositoryLocation getLocation() {
        return new RepositoryLocation(getDirectory());
    }

    public boolean isOpenInRequestedProject() {
        return projectPanel.isOpenInCurrentProject();
    }

    /**
     * The existing project that holds the folder, or the new one.
     */
    public Project getTargetProject() {
        Project existing = projectPanel.getExistingProject();
        // When no existing project holds the folder, each call runs createProject again.
        return existing != null ? existing : projectPanel.createProject();
    }
}
