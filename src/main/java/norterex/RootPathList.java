package norterex;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The root folders (working trees) of a project, stored as a collection of paths.
 */
public final class RootPathList implements Iterable<File> {

    public static void write(SettingsWriter writer, String key, RootPathList list) throws SettingsException {
        List paths = null;
        if (list != null) {
            paths = new ArrayList();
            for (File root : list) {
                paths.add(root.getPath());
            }
        }
        writer.writeStringCollection(key, paths);
    }

    /**
     * A key that is not stored, or stored as null, gives an empty list.
     */
    public static RootPathList read(Deserializer reader, String key) throws SettingsException {
        List roots = new ArrayList();
        Collection paths = reader.readCollection(key, CollectionTypes.STRING);
        if (paths != null) {
            for (Object path : paths) {
                roots.add(new File((String) path));
            }
        }
        return new RootPathList(roots);
    }

    private final List roots;

    public RootPathList(Collection roots) {
        this.roots = new ArrayList(roots);
    }

    public int size() {
        return roots.size();
    }

    public List getDirectories() {
        return Collections.unmodifiableList(roots);
    }

    public Iterator<File> iterator() {
        return roots.iterator();
    }
}
