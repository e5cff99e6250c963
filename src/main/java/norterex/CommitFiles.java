package norterex;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads what a commit changes: its files, and the diff of one of them.
 */
final class CommitFiles extends GitCommandRunner {
    CommitFiles(RepositoryContext context) {
        super(context);
    }

    /**
     * The files against the first parent (CommitFile); a rename gives its new path.
     */
    List read(CommitNode commit) throws GitException {
        List args = new ArrayList();
        args.add("-r");
        args.add("--name-status");
        args.add("--no-commit-id");
        addCommits(args, commit);
        final List files = new ArrayList();
        execute("diff-tree", args, new LineParser(null) {
            public void parseLine(String line) {
                String[] fields = line.split("\t");
                if (fields.length >= 2) {
                    files.add(new CommitFile(fields[0].charAt(0), FileNode.of(fields[fields.length - 1])));
                }
            }
        }, false);
        return files;
    }

    /**
     * The diff's lines of the file against the first parent, or against the working tree file
     * when the commit is the only one given.
     */
    List diff(CommitNode commit, FileNode path, boolean workingTree, boolean ignoreWhitespace, int contextLines) throws GitException {
        List args = new ArrayList();
        args.add("-U" + contextLines);
        if (ignoreWhitespace) {
            args.add("-w");
        }
        if (workingTree) {
            args.add(commit.getCommit().getName());
        }
        else {
            addCommits(args, commit);
        }
        args.add("--");
        args.add(PathUtil.getDisplayName(path.getPath()));
        final List lines = new ArrayList();
        execute(workingTree ? "diff" : "diff-tree", workingTree ? args : withPatch(args), new LineParser(null) {
            public void parseLine(String line) {
                lines.add(line);
            }
        }, false);
        return lines;
    }

    /**
     * How many commits the ref has that HEAD does not, and the other way round.
     */
    int[] aheadBehind(RefName ref) throws GitException {
        List args = new ArrayList();
        args.add("--left-right");
        args.add("--count");
        args.add(ref.getName() + "...HEAD");
        args.add("--");
        final int[] figures = new int[2];
        execute("rev-list", args, new LineParser(null) {
            public void parseLine(String line) {
                String[] fields = line.trim().split("\\s+");
                figures[0] = Integer.parseInt(fields[0]);
                figures[1] = Integer.parseInt(fields[1]);
            }
        }, false);
        return figures;
    }

    private static List withPatch(List args) {
        args.add(0, "-p");
        return args;
    }

    private static void addCommits(List args, CommitNode commit) {
        if (commit.getParentCommits().isEmpty()) {
            args.add("--root");
        }
        else {
            args.add(((CommitId) commit.getParentCommits().get(0)).getName());
        }
        args.add(commit.getCommit().getName());
    }
}
