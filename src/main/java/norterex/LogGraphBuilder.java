package norterex;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.eclipse.jgit.lib.PersonIdent;

/**
 * Builds the commit graph from the repository of the handle: git log walks the history.
 */
final class LogGraphBuilder implements GraphBuilder {
    private static final String FORMAT = "--format=%H%x01%T%x01%P%x01%an%x01%ae%x01%at%x01%cn%x01%ce%x01%ct%x01%B";

    private final RepositoryHandle handle;

    LogGraphBuilder(RepositoryHandle handle) {
        this.handle = handle;
    }

    public void build(List paths, List starts, List excludes, String since, String until, String author, String message,
            boolean topological, GraphVisitor visitor) throws GitException {
        List args = new ArrayList();
        args.add(topological ? "--topo-order" : "--date-order");
        if (since != null) {
            args.add("--since=" + since);
        }
        if (until != null) {
            args.add("--until=" + until);
        }
        if (author != null) {
            args.add("--author=" + author);
        }
        if (message != null) {
            args.add("--grep=" + message);
        }
        boolean started = false;
        for (Object start : starts) {
            if (start != null) {
                args.add(((CommitId) start).getName());
                started = true;
            }
        }
        // before the first commit there is no history to walk
        if (!started) {
            return;
        }
        for (Object exclude : excludes) {
            args.add("^" + ((CommitId) exclude).getName());
        }
        args.add("--");
        for (Object path : paths) {
            if (!((FileNode) path).isRoot()) {
                args.add(PathUtil.getDisplayName(((FileNode) path).getPath()));
            }
        }
        walk(args, visitor);
    }

    public CommitNode getNode(CommitId commit) throws GitException {
        ResultHolder holder = new ResultHolder();
        walk(Arrays.asList(new String[]{"-1", commit.getName(), "--"}), new GraphCallback(null, holder));
        return (CommitNode) holder.get();
    }

    /**
     * Runs git log; each commit it prints goes to the visitor until it ends the walk.
     */
    private void walk(List args, GraphVisitor visitor) throws GitException {
        List command = new ArrayList();
        // the git executable of the settings
        ApplicationCore core = ApplicationCore.getInstance();
        command.add(core != null ? RevisionResolver.getGitExecutable(core.getServices().getBackend()) : "git");
        command.add("--git-dir=" + handle.getDirectory().getPath());
        command.add("log");
        command.add("-z");
        command.add(FORMAT);
        command.addAll(args);
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(false).start();
            process.getOutputStream().close();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            StringBuilder record = new StringBuilder();
            boolean more = true;
            for (int c = reader.read(); c >= 0 && more; c = reader.read()) {
                if (c == 0) {
                    more = visitor.visit(parse(record.toString()));
                    record.setLength(0);
                }
                else {
                    record.append((char) c);
                }
            }
            if (!more) {
                process.destroy();
                return;
            }
            if (record.length() > 0) {
                visitor.visit(parse(record.toString()));
            }
            String errors = new String(process.getErrorStream().readAllBytes(), StandardCharsets.UTF_8).trim();
            if (process.waitFor() != 0) {
                throw new GitException("git log failed.", errors);
            }
        } catch (IOException e) {
            throw new GitException("Could not run git: " + e.getMessage(), e);
        } catch (InterruptedException e) {
            throw new GitException("Git was interrupted.", e);
        }
    }

    private static CommitNode parse(String record) {
        String[] fields = record.split("\u0001", 10);
        List parents = new ArrayList();
        for (String parent : fields[2].split(" ")) {
            if (parent.length() > 0) {
                parents.add(new CommitId(parent));
            }
        }
        PersonIdent author = new PersonIdent(fields[3], fields[4], new Date(Long.parseLong(fields[5]) * 1000));
        PersonIdent committer = new PersonIdent(fields[6], fields[7], new Date(Long.parseLong(fields[8]) * 1000));
        return new CommitNode(new CommitInfo(new CommitId(fields[0]), new CommitId(fields[1]), author, committer, fields[9], parents));
    }
}
