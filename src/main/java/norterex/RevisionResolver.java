package norterex;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Names a revision as the windows show it: a commit with its short id, e.g. "HEAD 1a2b3c4".
 */
final class RevisionResolver {
    private final String gitExecutable;

    RevisionResolver(String gitExecutable) {
        this.gitExecutable = gitExecutable;
    }

    /**
     * The git of the settings (none: "git" found on the PATH).
     */
    static String getGitExecutable(BackendSettings backend) {
        return backend.getGitExecutable() != null ? backend.getGitExecutable() : "git";
    }

    /**
     * A revision that is no commit (the index, the working tree) keeps its name.
     */
    Revision resolve(Revision revision) {
        try {
            File directory = revision.getRepository().getFile(FileNode.ROOT);
            Process process = new ProcessBuilder(gitExecutable, "rev-parse", "--short", "--verify", "-q", revision.getName() + "^{commit}")
                    .directory(directory).start();
            String id = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
            if (process.waitFor() == 0 && id.length() > 0) {
                return new Revision(revision.getRepository(), revision.getName() + " " + id);
            }
        }
        catch (IOException e) {
            // git could not tell: the name stays
        }
        catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return revision;
    }
}
