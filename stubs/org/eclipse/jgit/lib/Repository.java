// Stand-in for the old (pre-0.9) JGit API, written for NorteRex from its callers.
package org.eclipse.jgit.lib;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jgit.errors.ConfigInvalidException;
import org.eclipse.jgit.errors.MissingObjectException;

/**
 * A repository given by its git dir. Refs and objects (loose or packed) are read by the installed
 * git executable; the index and config files are read here.
 */
public class Repository {
    private final File gitDir;
    private final File workDir;
    private final FileBasedConfig config;

    /**
     * Reads the repository's config, over the user's ~/.gitconfig.
     */
    public Repository(File gitDir) throws IOException {
        this.gitDir = gitDir;
        FileBasedConfig user = new FileBasedConfig(null, new File(System.getProperty("user.home"), ".gitconfig"));
        config = new FileBasedConfig(user, new File(gitDir, "config"));
        try {
            user.load();
            config.load();
        } catch (ConfigInvalidException e) {
            throw new IOException(e.getMessage());
        }
        // core.worktree is set where the git dir is not in the work tree, e.g. .git/modules/x
        String worktree = config.getString("core", null, "worktree");
        if (worktree == null)
            workDir = gitDir.getParentFile();
        else
            workDir = (new File(worktree).isAbsolute() ? new File(worktree) : new File(gitDir, worktree)).toPath().normalize().toFile();
    }

    public File getWorkDir() {
        return workDir;
    }

    public FileBasedConfig getConfig() {
        return config;
    }

    public File getIndexFile() {
        return new File(gitDir, "index");
    }

    public GitIndex getIndex() throws IOException {
        return new GitIndex(getIndexFile());
    }

    /**
     * The object a revision names, or null when it names none (e.g. HEAD before the first
     * commit). Throws when git cannot read the repository.
     */
    public ObjectId resolve(String revstr) throws IOException {
        byte[] out = git(null, true, new String[]{"rev-parse", "--verify", "--quiet", "--end-of-options", revstr});
        return out != null ? ObjectId.fromString(new String(out, StandardCharsets.US_ASCII).trim()) : null;
    }

    /**
     * The whole tree of the commit (or tree) a revision names, or null when it names none.
     */
    public Tree mapTree(String revstr) throws IOException {
        ObjectId id = resolve(revstr);
        if (id == null)
            return null;
        byte[] out;
        try {
            out = git(null, false, new String[]{"ls-tree", "-r", "-t", "-z", "--full-tree", id.toString()});
        } catch (IOException e) {
            // the name resolved, so git fails here on a missing or broken object
            throw new MissingObjectException(e.getMessage());
        }
        Tree root = new Tree(null, new byte[0], null);
        Map trees = new HashMap();
        trees.put("", root);
        // each record: "<mode> <type> <id>\t<path>\0", trees before their entries
        for (int pos = 0; pos < out.length; ) {
            int tab = pos;
            while (out[tab] != '\t')
                tab++;
            int end = tab;
            while (out[end] != 0)
                end++;
            String[] head = new String(out, pos, tab - pos, StandardCharsets.US_ASCII).split(" ");
            byte[] path = new byte[end - tab - 1];
            System.arraycopy(out, tab + 1, path, 0, path.length);
            int slash = path.length - 1;
            while (slash >= 0 && path[slash] != '/')
                slash--;
            Tree parent = (Tree) trees.get(new String(path, 0, Math.max(slash, 0), StandardCharsets.ISO_8859_1));
            ObjectId entryId = ObjectId.fromString(head[2]);
            TreeEntry entry;
            if (head[1].equals("tree")) {
                entry = new Tree(parent, path, entryId);
                trees.put(new String(path, StandardCharsets.ISO_8859_1), entry);
            } else {
                entry = new TreeEntry(parent, path, entryId, FileMode.fromBits(Integer.parseInt(head[0], 8)));
            }
            parent.entries.add(entry);
            pos = end + 1;
        }
        return root;
    }

    /**
     * The content of a blob, or null when the repository has no such blob.
     */
    public ObjectLoader openBlob(ObjectId id) throws IOException {
        byte[] out = git((id + "\n").getBytes(StandardCharsets.US_ASCII), false, new String[]{"cat-file", "--batch"});
        int nl = 0;
        while (nl < out.length && out[nl] != '\n')
            nl++;
        String[] head = new String(out, 0, nl, StandardCharsets.US_ASCII).split(" ");
        if (head.length < 3 || !head[1].equals("blob"))
            return null;
        byte[] content = new byte[Integer.parseInt(head[2])];
        System.arraycopy(out, nl + 1, content, 0, content.length);
        return new ObjectLoader(content);
    }

    /**
     * Nothing stays open between calls, so there is nothing to release.
     */
    public void close() {
    }

    /**
     * Runs git on this git dir and returns what it prints. A failure throws with git's message,
     * except that exit code 1 (a name not found, for rev-parse --verify --quiet) gives null when
     * notFoundIsNull.
     */
    private byte[] git(byte[] input, boolean notFoundIsNull, String[] args) throws IOException {
        List command = new ArrayList();
        command.add("git");
        command.add("--git-dir=" + gitDir.getAbsolutePath());
        for (int i = 0; i < args.length; i++)
            command.add(args[i]);
        ProcessBuilder builder = new ProcessBuilder(command);
        builder.directory(gitDir);
        Process process = builder.start();
        OutputStream in = process.getOutputStream();
        if (input != null)
            in.write(input);
        in.close();
        byte[] out = readAll(process.getInputStream());
        byte[] err = readAll(process.getErrorStream());
        int code;
        try {
            code = process.waitFor();
        } catch (InterruptedException e) {
            process.destroy();
            throw new IOException("Interrupted while running git " + args[0]);
        }
        if (code == 0)
            return out;
        if (code == 1 && notFoundIsNull)
            return null;
        throw new IOException("git " + args[0] + " failed in " + gitDir + ": " + new String(err, StandardCharsets.UTF_8).trim());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; )
            out.write(buffer, 0, n);
        in.close();
        return out.toByteArray();
    }
}
