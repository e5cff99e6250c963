package norterex;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Collection;
import java.util.List;

/**
 * Adds a pattern for each path to the .gitignore file at the root of its working tree.
 */
final class IgnoreTask extends GroupedRepositoryCommand {
    IgnoreTask(Collection paths) {
        super(paths);
    }

    protected void executeForRepository(List paths, RepositoryContext repositoryContext, Monitor monitor, ChangeTracker tracker,
            ProgressTarget progress, Cancellable cancellable) throws GitException {
        File file = new File(repositoryContext.getRepositoryFile(), ".gitignore");
        StringBuilder text = new StringBuilder();
        try {
            // a last line without line end is ended first
            if (file.length() > 0 && !new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).endsWith("\n")) {
                text.append('\n');
            }
            for (Object path : paths) {
                // git's pattern characters in a name stand for themselves
                text.append(((FileNode) path).getPath().replaceAll("[\\\\*?\\[]", "\\\\$0")).append('\n');
            }
            Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            throw new GitException("Could not write '" + file.getAbsolutePath() + "'.", e);
        }
        tracker.markChanged(FileNode.ROOT, Depth.DEEP);
    }
}
