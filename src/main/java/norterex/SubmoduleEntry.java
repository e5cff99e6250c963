/*
 * Pairs a submodule's path with its registered URL; both are set once and the getters return them
 * unchanged.
 */
package norterex;

/**
 * A submodule as .gitmodules registers it.
 */
public final class SubmoduleEntry {
    private final FileNode path;
    private final String url;

    public SubmoduleEntry(FileNode path, String url) {
        this.path = path;
        this.url = url;
    }

    public FileNode getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }
}
