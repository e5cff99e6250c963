package norterex;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Makes the index of a file hold the text of a file: git apply --cached of a patch from the index's
 * text to it.
 */
final class StagePatchTask extends RepositoryTask {
    private final RepositoryPath repository;
    private final File content;

    StagePatchTask(RepositoryPath repository, File content) {
        this.repository = repository;
        this.content = content;
    }

    public void execute(RepositoryContextFactory cache, Monitor monitor, RepositoryUpdater updater, ProgressTarget progress, Cancellable cancellable)
            throws GitException {
        RepositoryContext context = cache.open(repository.getRepository());
        ByteArrayOutputStream index = new ByteArrayOutputStream();
        // the empty revision names the index: git cat-file blob :path
        context.getCommitWriter().write(repository.getPath(), TreeIdentity.of(new CommitId("")), index);
        try {
            // ISO-8859-1 keeps every byte as one character
            String before = new String(index.toByteArray(), StandardCharsets.ISO_8859_1);
            String after = new String(Files.readAllBytes(content.toPath()), StandardCharsets.ISO_8859_1);
            if (before.equals(after)) {
                return;
            }
            File patch = File.createTempFile("stage", ".patch");
            try {
                Files.write(patch.toPath(), createPatch(repository.getPath().getPath().substring(1), before, after).getBytes(StandardCharsets.ISO_8859_1));
                List args = new ArrayList();
                args.add("--cached");
                args.add(patch.getPath());
                new GitRunner(context).run("apply", args, monitor);
            }
            finally {
                patch.delete();
            }
        }
        catch (IOException e) {
            throw new GitException("Could not stage " + content + ": " + e.getMessage(), e);
        }
        updater.update(repository, Depth.FLAT);
    }

    /**
     * One hunk that removes every line of the text before and adds every line of the text after.
     */
    static String createPatch(String path, String before, String after) {
        String[] removed = TextSequence.splitLines(before);
        String[] added = TextSequence.splitLines(after);
        StringBuilder patch = new StringBuilder("--- a/" + path + "\n+++ b/" + path + "\n");
        patch.append("@@ -" + (removed.length == 0 ? "0,0" : "1," + removed.length) + " +" + (added.length == 0 ? "0,0" : "1," + added.length) + " @@\n");
        appendLines(patch, '-', removed);
        appendLines(patch, '+', added);
        return patch.toString();
    }

    private static void appendLines(StringBuilder patch, char prefix, String[] lines) {
        for (int i = 0; i < lines.length; i++) {
            patch.append(prefix).append(lines[i]);
            if (!lines[i].endsWith("\n")) {
                patch.append("\n\\ No newline at end of file\n");
            }
        }
    }
}
