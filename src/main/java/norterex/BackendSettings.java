package norterex;

/**
 * How git is run: its executable (null: "git" found on the PATH) and the line endings git is told
 * to use (a core.autocrlf value; null: git's own configuration).
 */
public final class BackendSettings implements Persistable {
    private String gitExecutable;
    private String lineEndings;

    public String getGitExecutable() {
        return gitExecutable;
    }

    public void setGitExecutable(String gitExecutable) {
        this.gitExecutable = gitExecutable;
    }

    public String getLineEndings() {
        return lineEndings;
    }

    public void writeTo(SettingsWriter out) {
        out.writeString("gitExecutable", gitExecutable);
        out.writeString("lineEndings", lineEndings);
    }

    public void readFrom(Deserializer in) throws SettingsException {
        gitExecutable = in.get("gitExecutable", gitExecutable);
        lineEndings = in.get("lineEndings", lineEndings);
    }
}
