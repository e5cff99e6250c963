/*
 * Dialog section that decides where a repository folder should go: into a new project with a typed
 * name, into the existing project that already contains the folder, or into the current project.
 * setProjectDirectory has to be called with a folder before the results are read. It enables the
 * three radio options according to the folder's project membership, moves the selection off an
 * option that was disabled, and picks a default. Every radio change refreshes the name field,
 * which is enabled only for the new-project option, and validate requires a name there.
 */
package norterex;

import java.io.File;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

final class ProjectPanel extends TitledSection implements UiComponentHandler {
    private final Project project;
    private final ProjectList projectList;
    private final TextFieldControl nameField;
    private final RadioOption newProjectButton;
    private final RadioOption existingProjectButton;
    private final RadioOption currentProjectButton;
    private final JComponent panel;
    /**
     * Set by setProjectDirectory; null before the first call.
     */
    private File selectedFile;
    /**
     * First project in list order whose root directories include the selected folder, or null if
     * there is none.
     */
    private Project matchingProject;

    public ProjectPanel(Project project, ProjectList projectList) {
        super("Project");
        this.project = project;
        this.projectList = projectList;
        this.nameField = new TextFieldControl(TextFieldStyles.plain());
        ButtonGroup buttonGroup = new ButtonGroup();
        this.newProjectButton = new RadioOption("Open in new project", buttonGroup);
        this.newProjectButton.addHandler(this);
        this.existingProjectButton = new RadioOption("Open existing project", buttonGroup);
        this.existingProjectButton.addHandler(this);
        this.currentProjectButton = new RadioOption("Open in current project", buttonGroup);
        this.currentProjectButton.addHandler(this);
        this.panel = this.buildPanel();
    }

    public JComponent getPanel() {
        return this.panel;
    }

    /**
     * Called for any of the three radio buttons, which all register this handler in the
     * constructor.
     */
    public void handle(UiComponent component) {
        this.updateNameFieldState();
    }

    public void validate(DialogBase resolver) throws UserException {
        // A null value counts as missing. The check is skipped while the name field is disabled,
        // that is, while the existing or current project is chosen.
        if (this.nameField.isEnabled() && this.nameField.getValue() == null) {
            throw new UserException(this.nameField, "Please specify a project name.", "It is used to identify your project.");
        } else {
            super.checkInput(resolver);
        }
    }

    @Override
    public JComponent getInputComponent() {
        // Returns the name field when it is enabled. Otherwise it returns the current-project
        // button if selected, and otherwise the existing-project button, asserting that it is
        // enabled.
        if (this.nameField.isEnabled()) {
            return this.nameField.getComponent();
        }
        if (this.currentProjectButton.isSelected()) {
            return this.currentProjectButton.getButton();
        }
        Preconditions.checkState(this.existingProjectButton.isEnabled());
        return this.existingProjectButton.getButton();
    }

    public void setProjectDirectory(File dir) {
        Preconditions.checkNotNull(dir);
        this.selectedFile = dir;
        this.matchingProject = this.findMatchingProject(dir);
        // Exactly one of new and existing is enabled. Current is enabled only when a current
        // project exists and does not already contain the folder. Example: a folder inside project
        // P while current project C lacks it leaves new disabled and both existing and current
        // enabled.
        this.newProjectButton.setEnabled(this.matchingProject == null);
        this.existingProjectButton.setEnabled(this.matchingProject != null);
        this.currentProjectButton.setEnabled(this.project != null && !this.isProjectMatch(this.project, dir));
        if (this.newProjectButton.isEnabled()) {
            // The suggested name overwrites whatever was typed, each time a folder without a
            // matching project is set.
            this.nameField.setValue(ProjectNames.suggestName(this.projectList, dir));
        }

        // Moves the selection off an option that has just been disabled. Because new and existing
        // are never both disabled, each branch has a fallback.
        if (!this.newProjectButton.isEnabled() && this.newProjectButton.isSelected()) {
            this.existingProjectButton.select();
        } else if (!this.existingProjectButton.isEnabled() && this.existingProjectButton.isSelected()) {
            this.newProjectButton.select();
        } else if (!this.currentProjectButton.isEnabled() && this.currentProjectButton.isSelected()) {
            if (this.newProjectButton.isEnabled()) {
                this.newProjectButton.select();
            } else {
                Preconditions.checkState(this.existingProjectButton.isEnabled());
                this.existingProjectButton.select();
            }
        }

        // With nothing selected, as on the first call, the current project is preferred only if
        // its root has no directories yet; otherwise new is chosen if enabled, else existing.
        if (!this.newProjectButton.isSelected() && !this.existingProjectButton.isSelected() && !this.currentProjectButton.isSelected()) {
            // The current button can only be enabled when project is non-null, so this dereference
            // is covered by the first condition.
            if (this.currentProjectButton.isEnabled() && this.project.getRoot().getDirectories().isEmpty()) {
                this.currentProjectButton.select();
            } else if (this.newProjectButton.isEnabled()) {
                this.newProjectButton.select();
            } else {
                Preconditions.checkState(this.existingProjectButton.isEnabled());
                this.existingProjectButton.select();
            }
        }

        // Called explicitly so the name field matches the final selection.
        this.updateNameFieldState();
    }

    public Project getExistingProject() {
        // matchingProject is non-null whenever the existing button could have been enabled and
        // selected.
        return this.existingProjectButton.isSelected() ? this.matchingProject : null;
    }

    public File getProjectDirectory() {
        return this.selectedFile;
    }

    public boolean isOpenInCurrentProject() {
        // Also requires the button to be enabled, so a leftover selection on a disabled option
        // reads as false.
        return this.currentProjectButton.isEnabled() && this.currentProjectButton.isSelected();
    }

    /**
     * Builds a new Project that carries only the typed name; returns null unless the new-project
     * option is selected.
     */
    public Project createProject() {
        if (!this.newProjectButton.isSelected()) {
            return null;
        } else {
            Project p = new Project();
            p.setName(this.nameField.getValue());
            return p;
        }
    }

    /**
     * Registers the controls in visual order for mnemonic assignment, then lays out a form with an
     * indent column and four content rows separated by gaps. A final filler row takes up the extra
     * height, and the name field is placed below the new-project button.
     */
    private JComponent buildPanel() {
        MnemonicAssigner help = MnemonicAssigner.createRoot();
        this.newProjectButton.addTo(help);
        this.nameField.addTo(help);
        this.existingProjectButton.addTo(help);
        this.currentProjectButton.addTo(help);
        help.assignMnemonics();
        FormBuilder builder = new FormBuilder();
        builder.addIndentColumn();
        builder.columnFill();
        builder.columnGap();
        builder.columnPreferred();
        builder.rowPreferred();
        builder.rowGap();
        builder.rowPreferred();
        builder.rowGap();
        builder.rowPreferred();
        builder.rowGap();
        builder.rowPreferred();
        builder.rowFill(50);
        builder.add(this.newProjectButton.getButton(), 0, 0, 1, 4, true, true, true, false);
        builder.addField(this.nameField, 2, 1);
        builder.add(this.existingProjectButton.getButton(), 4, 0, 1, 4, true, true, true, false);
        builder.add(this.currentProjectButton.getButton(), 6, 0, 1, 4, true, true, true, false);
        return builder.build();
    }

    private void updateNameFieldState() {
        this.nameField.setEnabled(this.newProjectButton.isSelected());
    }

    private Project findMatchingProject(File dir) {
        // Returns the first match in list order, so if several projects contain the folder, the
        // earlier one wins.
        for (Project p : (List<Project>) this.projectList.getProjects()) {
            if (this.isProjectMatch(p, dir)) {
                return p;
            }
        }
        return null;
    }

    private boolean isProjectMatch(Project project, File dir) {
        // Relies on File equality against the root's directories, which compares path names, so
        // differently written paths to the same folder do not match.
        return project.getRoot().getDirectories().contains(dir);
    }

    @Override
    public void checkInput(DialogBase holder) throws UserException {
        this.validate(holder);
    }
}
