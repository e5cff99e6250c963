/*
 * For each selected directory, in list order, the task opens the repository of its work tree and
 * runs submodule init on the path. It then looks up the submodule's name and registered URL in
 * .gitmodules and writes the chosen URL into the repository configuration when the two differ.
 * Finally it runs submodule update. A GitException stops the loop. Only after every directory
 * succeeds is the URL remembered in the options, on the UI thread.
 */
package norterex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Initializes submodules (DirectoryRef of their directory in the superproject) from a URL and
 * checks them out; the URL is kept for the Add Submodule dialog.
 */
final class SubmoduleInitTask extends RepositoryTask {
    private final List refs;
    private final String url;
    private final boolean recursive;
    private final ModuleOptions options;

    SubmoduleInitTask(List refs, String url, boolean recursive, ModuleOptions options, TaskContext context) {
        this.refs = refs;
        this.url = url;
        this.recursive = recursive;
        this.options = options;
    }

    public void execute(RepositoryContextFactory cache, Monitor monitor, RepositoryUpdater updater, ProgressTarget progress,
            Cancellable cancellable) throws GitException {
        for (Iterator it = refs.iterator(); it.hasNext(); ) {
            DirectoryRef ref = (DirectoryRef) it.next();
            RepositoryContext context = cache.open(new WorkTreeRoot(ref.getWorkTree()));
            GitRunner git = new GitRunner(context);
            String path = ref.getPath().getPath().substring(1);
            git.run("submodule", SubmoduleAction.args("init", path), monitor);
            // init takes the URL from .gitmodules; another one chosen replaces it in .git/config
            String[] entry = findEntry(git, path);
            // When .gitmodules has no entry for the path, findEntry yields the path as the name
            // and a null URL. Since that never equals url, the value is set under that name.
            if (!url.equals(entry[1])) {
                context.getGitOperations().setConfigValue("submodule." + entry[0] + ".url", url, monitor);
            }
            // args splits the command at spaces, so the recursive case runs "submodule update
            // --init --recursive -- path".
            git.run("submodule", SubmoduleAction.args(recursive ? "update --init --recursive" : "update", path), monitor);
        }
        UiThread.invokeLater(new Runnable() {
            public void run() {
                options.addUrl(url);
            }
        });
    }

    /**
     * The name and URL .gitmodules registers the submodule at the path with.
     */
    private static String[] findEntry(GitRunner git, final String path) throws GitException {
        final Map values = new HashMap();
        List args = new ArrayList();
        args.add("-f");
        args.add(".gitmodules");
        args.add("--get-regexp");
        args.add("^submodule\\.");
        git.run("config", args, new Monitor() {
            public void handleOutput(String line) {
                // "submodule.<name>.<key> <value>"
                int space = line.indexOf(' ');
                values.put(line.substring(0, space), line.substring(space + 1));
            }

            public void handleError(String line) {
            }
        });
        for (Iterator it = values.keySet().iterator(); it.hasNext(); ) {
            String key = (String) it.next();
            if (key.endsWith(".path") && path.equals(values.get(key))) {
                String name = key.substring("submodule.".length(), key.length() - ".path".length());
                return new String[]{name, (String) values.get("submodule." + name + ".url")};
            }
        }
        return new String[]{path, null};
    }
}
