/*
 * Holds a project's name and its WorkspaceSettings, whose root paths are the working trees the
 * project shows, and writes and reads both through the settings store. The subscription is created
 * on first use, and writeTo and readFrom leave it out, so each loaded project gets a new one.
 */
package norterex;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A project: a name and its settings, among them the working trees it shows.
 */
public final class Project implements Persistable {
    private String name;
    private WorkspaceSettings config = new WorkspaceSettings();
    private transient ProjectSubscription subscription;

    public Project() {
    }

    /**
     * Starts with exactly one working tree; any further roots come only through the settings' root
     * path list.
     */
    public Project(String name, File workingTree) {
        this.name = name;
        List roots = new ArrayList();
        roots.add(workingTree);
        // The list is kept only inside the settings, so getRoot reads it back from there rather
        // than from a field of its own.
        config.setRootPaths(new RootPathList(roots));
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public WorkspaceSettings getConfig() {
        return config;
    }

    /**
     * The working trees' folders.
     */
    public RootPathList getRoot() {
        return config.getRootPaths();
    }

    /**
     * Synchronized so that concurrent first calls share one subscription instead of each creating
     * its own.
     */
    public synchronized ProjectSubscription getSubscription() {
        if (subscription == null) {
            subscription = new ProjectSubscription();
        }
        return subscription;
    }

    public void writeTo(SettingsWriter out) throws SettingsException {
        out.writeString("name", name);
        out.writeObject("settings", config);
    }

    public void readFrom(Deserializer in) throws SettingsException {
        name = in.get("name", name);
        config = (WorkspaceSettings) in.get("settings", config);
    }
}
