/*
 * Runs git once or twice per commit, in list order. Without a file node each commit is
 * cherry-picked. With one, git show writes that file's diff from the commit to a temp patch and
 * git apply applies it. The option flag means -x for cherry-pick and --index for apply.
 */
package norterex;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Applies commits of the log to the current branch (git cherry-pick), the commit noted in the
 * message if chosen; or applies the changes of one file of them to the working tree, staged if
 * chosen.
 */
final class CopyCommand {
    private final FileNode fileNode;
    private final boolean option;
    private final RepositoryFile repositoryFile;

    CopyCommand(FileNode fileNode, boolean option, RepositoryFile repositoryFile) {
        this.fileNode = fileNode;
        this.option = option;
        this.repositoryFile = repositoryFile;
    }

    RepositoryFile getContext() {
        return repositoryFile;
    }

    void execute(RepositoryContext context, List commits, boolean noCommit) throws GitException {
        GitRunner git = new GitRunner(context);
        // Discards git's output lines.
        Monitor output = new LineParser(null) {
            public void parseLine(String line) {
            }
        };
        for (Iterator it = commits.iterator(); it.hasNext(); ) {
            String commit = ((CommitId) it.next()).getName();
            List args = new ArrayList();
            // Cherry-pick path; noCommit has an effect only here.
            if (fileNode == null) {
                if (option) {
                    args.add("-x");
                }
                if (noCommit) {
                    args.add("--no-commit");
                }
                args.add(commit);
                git.run("cherry-pick", args, output);
                continue;
            }
            File patch;
            try {
                patch = File.createTempFile("norterex", ".patch");
            } catch (IOException e) {
                throw new GitException(e);
            }
            try {
                // The empty --format drops the commit header, so the patch holds only the diff;
                // the node's path is passed without its first character.
                git.run("show", Arrays.asList(new String[]{"--format=", "--binary", "--output=" + patch.getPath(), commit, "--",
                        fileNode.getPath().substring(1)}), output);
                if (option) {
                    args.add("--index");
                }
                args.add(patch.getPath());
                git.run("apply", args, output);
            } finally {
                patch.delete();
            }
        }
    }
}
