package norterex;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the changes of one file with git diff, as the changes view compares them.
 */
final class ChangesReader extends GitCommandRunner {
    ChangesReader(GitEnvironment settings, File workTree) {
        super(settings, workTree);
    }

    /**
     * The diff's lines; an untracked file is shown as added.
     */
    List read(String path, CompareMode mode, boolean ignoreWhitespace) throws GitException {
        List args = new ArrayList();
        if (mode == CompareMode.WORKING_TREE_VS_HEAD) {
            args.add("HEAD");
        }
        else if (mode == CompareMode.INDEX_VS_HEAD) {
            args.add("--cached");
        }
        if (ignoreWhitespace) {
            args.add("-w");
        }
        args.add("--");
        args.add(path);
        final List lines = new ArrayList();
        execute("diff", args, new Monitor() {
            public void handleOutput(String line) {
                lines.add(line);
            }

            public void handleError(String line) {
            }
        }, false);
        return lines;
    }
}
