package norterex;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The user's projects, kept in the settings folder, and the listeners told of their changes.
 */
public final class ProjectManager implements Persistable {
    static final String FILE_NAME = "projects.xml";

    private final SettingsStore store;
    private final SettingsRegistry registry = new SettingsRegistry();
    private final List listeners = new ArrayList();
    private List projects = new ArrayList();

    ProjectManager(SettingsStore store) {
        this.store = store;
        registry.register("Projects", ProjectManager.class, new DefaultFactory());
        registry.register("Project", Project.class, new DefaultFactory());
        registry.include(WorkspaceSettings.createRegistry());
        ProjectManager stored = (ProjectManager) store.load(FILE_NAME, registry, this);
        if (stored != this) {
            projects = stored.projects;
        }
    }

    private ProjectManager() {
        this.store = null;
    }

    public synchronized List getProjects() {
        return new ArrayList(projects);
    }

    /**
     * The project showing the working tree, or null.
     */
    public synchronized Project findProject(File workingTree) {
        for (Object project : projects) {
            for (File root : ((Project) project).getRoot()) {
                if (root.equals(workingTree)) {
                    return (Project) project;
                }
            }
        }
        return null;
    }

    public void addProject(Project project) {
        synchronized (this) {
            projects.add(project);
        }
        fireProjectChanged(project);
    }

    public void removeProject(Project project) {
        synchronized (this) {
            projects.remove(project);
        }
        fireProjectChanged(project);
    }

    /**
     * The project moves to the front of the list.
     */
    public synchronized void markUsed(Project project) {
        projects.remove(project);
        projects.add(0, project);
    }

    public synchronized void addListener(ProjectListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(ProjectListener listener) {
        listeners.remove(listener);
    }

    public void fireProjectChanged(Project project) {
        ProjectListener[] all;
        synchronized (this) {
            all = (ProjectListener[]) listeners.toArray(new ProjectListener[listeners.size()]);
        }
        for (int i = 0; i < all.length; i++) {
            all[i].projectChanged(project);
        }
    }

    public void save() throws IOException {
        store.save(FILE_NAME, "Projects", this, registry);
    }

    public synchronized void writeTo(Serializer2 out) throws ActionException {
        out.writeObjectCollection("projects", projects);
    }

    public void readFrom(Deserializer in) throws ActionException {
        Collection stored = in.readCollection("projects", CollectionTypes.OBJECT);
        projects = stored != null ? new ArrayList(stored) : new ArrayList();
    }
}
