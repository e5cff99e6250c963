package norterex;

/**
 * Selects the files of the file table that can be committed.
 */
final class SelectCommittableFilesAction extends AppAction {
    private final Tables tables;

    SelectCommittableFilesAction(ProjectModel scope, Tables tables) {
        this.tables = tables;
    }

    @Override
    public void perform() {
        tables.selectCommittableFiles();
    }
}
