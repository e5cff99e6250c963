package norterex;

import java.io.File;

/**
 * The repository URL and the local repository last cloned from, offered by the next clone.
 */
final class CloneSettings {
    private String url;
    private File directory;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public File getDirectory() {
        return directory;
    }

    public void setDirectory(File directory) {
        this.directory = directory;
    }
}
