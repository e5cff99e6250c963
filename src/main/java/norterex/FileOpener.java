package norterex;

/**
 * Opens a file of a working tree: with its file tool, or in the built-in editor.
 */
public interface FileOpener {
    void openWorkingFile(RepositoryPath repository) throws GitException;
}
