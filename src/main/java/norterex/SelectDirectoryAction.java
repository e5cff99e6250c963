package norterex;

/**
 * Selects in the directory tree the directory of the selected file.
 */
final class SelectDirectoryAction extends AppAction {
    private final Tables tables;

    SelectDirectoryAction(ProjectModel scope, Tables tables) {
        this.tables = tables;
    }

    @Override
    public void perform() {
        tables.selectDirectoryOfSelectedFile();
    }
}
