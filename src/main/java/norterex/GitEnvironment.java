package norterex;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The git environment of a repository: the git executable (a setting; "git" on the PATH when none
 * is set), variables added to git's environment and the line endings the program has git use (a
 * core.autocrlf value, or null for git's own configuration). The SSH settings source is not read
 * here.
 */
public final class GitEnvironment implements RepositoryInfo {
    private final String gitExecutable;
    private final Map environment;

    public GitEnvironment(String gitExecutable, Map environment, StatusSource statusSource, String lineEndings) {
        this.gitExecutable = gitExecutable != null ? gitExecutable : "git";
        this.environment = environment != null ? new HashMap(environment) : new HashMap();
        // git takes configuration from the environment too, so every git run sees the line endings
        if (lineEndings != null) {
            this.environment.put("GIT_CONFIG_COUNT", "1");
            this.environment.put("GIT_CONFIG_KEY_0", "core.autocrlf");
            this.environment.put("GIT_CONFIG_VALUE_0", lineEndings);
        }
    }

    /**
     * What is known about the repository: this environment.
     */
    public RepositoryInfo getRepositoryInfo() {
        return this;
    }

    public String getGitExecutable() {
        return gitExecutable;
    }

    public Map getEnvironment() {
        return environment;
    }

    /**
     * The working-tree status is read for every repository.
     */
    public boolean isStatusEnabled() {
        return true;
    }

    /**
     * The value git reads for the key in the repository of dir, or null when it is not set.
     */
    public String getConfigValue(File dir, String key) throws GitException {
        try {
            return config(dir, new String[]{"--get", key});
        } catch (IOException e) {
            throw new GitException(e);
        }
    }

    /**
     * A path the configuration gives, "~/" expanded as git does, a relative one taken against
     * base; null when it is not set.
     */
    public File getFile(String section, String subsection, String name, File base) throws IOException {
        String value = config(base, new String[]{"--path", "--get", section + (subsection != null ? "." + subsection : "") + "." + name});
        if (value == null)
            return null;
        File file = new File(value);
        return file.isAbsolute() ? file : new File(base, value);
    }

    /**
     * Runs git config in dir; exit code 1 means the key is not set.
     */
    private String config(File dir, String[] args) throws IOException {
        List command = new ArrayList();
        command.add(gitExecutable);
        command.add("config");
        command.addAll(Arrays.asList(args));
        ProcessBuilder builder = new ProcessBuilder(command).directory(dir);
        builder.environment().putAll(environment);
        Process process = builder.start();
        process.getOutputStream().close();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        StreamUtil.copy(process.getInputStream(), out);
        StreamUtil.copy(process.getErrorStream(), err);
        int code;
        try {
            code = process.waitFor();
        } catch (InterruptedException e) {
            process.destroy();
            throw new IOException("Interrupted while running git config");
        }
        if (code == 1)
            return null;
        if (code != 0)
            throw new IOException("git config failed in " + dir + ": " + err.toString("UTF-8").trim());
        return new String(out.toByteArray(), StandardCharsets.UTF_8).trim();
    }
}
