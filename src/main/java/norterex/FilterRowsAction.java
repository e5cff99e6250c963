package norterex;

/**
 * Selects the files of the file table that can be committed.
 */
final class FilterRowsAction extends Action2 {
    private final Tables tables;

    FilterRowsAction(ProjectModel scope, Tables tables) {
        this.tables = tables;
    }

    @Override
    public void perform() {
        tables.selectCommittableFiles();
    }
}
