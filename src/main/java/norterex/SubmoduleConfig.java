/*
 * Reads the .gitmodules file in the parent of the repository directory with JGit and keeps its
 * entries that have both a path and a URL, in section-name order; it can also delete one submodule
 * section and save the file. Load and parse failures are rethrown as GitException, and empty()
 * gives an instance with no file and no entries.
 */
package norterex;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import lombok.SneakyThrows;

import org.eclipse.jgit.errors.ConfigInvalidException;
import org.eclipse.jgit.lib.FileBasedConfig;

public class SubmoduleConfig {

    public static final FileNode GITMODULES = FileNode.of(".gitmodules");

    private static final Logger LOG = LogFactory.getLogger("norterex.core.modules");

    private final List submodules;
    private final File file;

    @SneakyThrows
    public static SubmoduleConfig load(RepositoryHandle repository) {
        File gitModulesFile = new File(repository.getDirectory().getParentFile(), GITMODULES.getPath());
        FileBasedConfig config = new FileBasedConfig(gitModulesFile);
        try {
            config.load();
        } catch (IOException ex) {
            throw new GitException(ex);
        } catch (ConfigInvalidException ex) {
            throw new GitException(ex);
        }
        List list = new ArrayList();
        List sections = new ArrayList(config.getSubsections("submodule"));
        // Sorting the subsection names makes entry order independent of their order in the file.
        Collections.sort(sections);
        for (Iterator iter = sections.iterator(); iter.hasNext(); ) {
            String section = (String)iter.next();
            String path = config.getString("submodule", section, "path");
            String url = config.getString("submodule", section, "url");
            // Sections missing a path or url are logged at debug level and skipped rather than
            // failing the load.
            if (path == null || url == null) {
                LOG.debug("Invalid entry '" + section + "' in " + gitModulesFile);
                continue;
            }
            list.add(new SubmoduleEntry(FileNode.of(path), url));
        }
        return new SubmoduleConfig(gitModulesFile, list);
    }

    @SneakyThrows
    public static void removeSubmodule(RepositoryHandle repository, FileNode path) {
        File gitModulesFile = new File(repository.getDirectory().getParentFile(), ".gitmodules");
        FileBasedConfig config = new FileBasedConfig(gitModulesFile);
        try {
            config.load();
            // The section name is the path string without its first character, so /lib/x removes
            // section lib/x; the section must be named after the path.
            config.unsetSection("submodule", path.getPath().substring(1));
            config.save();
        } catch (IOException ex) {
            throw new GitException(ex);
        } catch (ConfigInvalidException ex) {
            throw new GitException(ex);
        }
    }

    public static SubmoduleConfig empty() {
        return new SubmoduleConfig(null, new ArrayList());
    }

    private SubmoduleConfig(File configFile, List submodules) {
        file = configFile;
        this.submodules = submodules;
    }

    public File getFile() {
        return file;
    }

    public List getSubmodules() {
        // Returns the stored list itself, so callers share it.
        return submodules;
    }

    public SubmoduleEntry findSubmodule(FileNode path) {
        // Linear scan; the first entry with an equal path wins, null when none matches.
        for (Iterator iter = submodules.iterator(); iter.hasNext(); ) {
            SubmoduleEntry entry = (SubmoduleEntry)iter.next();
            if (entry.getPath().equals(path)) {
                return entry;
            }
        }
        return null;
    }
}
