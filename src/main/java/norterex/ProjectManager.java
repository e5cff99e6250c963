/*
 * Keeps the projects in two forms: a flat list with the most recently used first, and the group
 * tree the Project Manager shows. Only the tree is written; readFrom rebuilds the flat list from
 * the tree's project entries in display order. Additions and removals change both forms under this
 * object's lock and then tell the listeners outside it. The constructor registers each stored type
 * before loading, and save writes through the same registry.
 */
package norterex;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's projects, kept in the settings folder with the groups and the order the Project
 * Manager shows them in, and the listeners told of their changes.
 */
public final class ProjectManager implements Persistable, ProjectList {
    static final String FILE_NAME = "projects.xml";

    private final SettingsStore store;
    private final SettingsRegistry registry = new SettingsRegistry();
    private final List listeners = new ArrayList();
    private List projects = new ArrayList();
    private ProjectGroup root = ProjectGroup.create("Projects");

    ProjectManager(SettingsStore store) {
        this.store = store;
        registry.register("Projects", ProjectManager.class, new DefaultFactory());
        registry.register("Project", Project.class, new DefaultFactory());
        registry.register("ProjectGroup", ProjectGroup.class, new DefaultFactory());
        registry.register("ProjectHolder", ProjectHolder.class, new SuppliedFactory(new BundledSettingsSupplier()));
        registry.register("SortedProjectList", SortedProjectList.class, new SuppliedFactory(new SortedProjectListSupplier()));
        registry.include(WorkspaceSettings.createRegistry());
        // This instance is passed to the store; when the store returns a different instance, that
        // instance's list and tree are copied in, and this one keeps its store, registry and
        // listeners.
        ProjectManager stored = (ProjectManager) store.load(FILE_NAME, registry, this);
        if (stored != this) {
            projects = stored.projects;
            root = stored.root;
        }
    }

    /**
     * Has no store, so an instance made this way only holds what readFrom reads.
     */
    private ProjectManager() {
        this.store = null;
    }

    /**
     * The groups and projects of the Project Manager.
     */
    public ProjectGroup getRoot() {
        return root;
    }

    public synchronized List getProjects() {
        // Returns a copy, so callers can iterate it while other threads add or remove projects.
        return new ArrayList(projects);
    }

    /**
     * The project showing the working tree, or null.
     */
    public synchronized Project findProject(File workingTree) {
        // File.equals compares paths as written, so the same folder reached by another path form
        // does not match.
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
            // A new project is always appended at the end of the top-level group.
            root.add(ProjectHolder.create(project), root.getChildren().size());
        }
        // Listeners are called after the lock is released.
        fireProjectChanged(project);
    }

    public void removeProject(Project project) {
        synchronized (this) {
            projects.remove(project);
            List holders = new ArrayList();
            // Every holder in the tree is checked, so a project that is listed in several places
            // loses all of its entries.
            root.collectHolders(holders);
            for (Object holder : holders) {
                if (((ProjectHolder) holder).getProject() == project) {
                    // The container that findEntry returns decides how the entry is removed: from
                    // a group's children or from a sorted list's items.
                    ProjectNode entry = root.findEntry((ProjectHolder) holder);
                    if (entry.getGroup() != null) {
                        entry.getGroup().remove((ProjectHolder) holder);
                    } else {
                        entry.getSortedList().removeItem((ProjectHolder) holder);
                    }
                }
            }
        }
        fireProjectChanged(project);
    }

    /**
     * The project moves to the front of the list.
     */
    public synchronized void markUsed(Project project) {
        // Only the flat list changes; the tree order stays the same, and no listener is told.
        projects.remove(project);
        projects.add(0, project);
    }

    public synchronized void addListener(ProjectListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(ProjectListener listener) {
        listeners.remove(listener);
    }

    /**
     * The Project Manager's list changed at the entry; the listeners are told with its project, or
     * with null for a group.
     */
    public void notifyChanged(ProjectNode entry) {
        // An entry without a holder, such as a group, yields null.
        fireProjectChanged(entry.getHolder() != null ? entry.getHolder().getProject() : null);
    }

    public void fireProjectChanged(Project project) {
        ProjectListener[] all;
        synchronized (this) {
            // Listeners are copied under the lock and then called outside it, so a listener may
            // add or remove listeners while it is being told.
            all = (ProjectListener[]) listeners.toArray(new ProjectListener[listeners.size()]);
        }
        for (int i = 0; i < all.length; i++) {
            all[i].projectChanged(project);
        }
    }

    public void save() throws IOException {
        store.save(FILE_NAME, "Projects", this, registry);
    }

    /**
     * The projects are written with their entries in the groups.
     */
    public synchronized void writeTo(SettingsWriter out) throws SettingsException {
        // The flat list is not written, so the most-recently-used order is not kept across a save
        // and load.
        out.writeObject("root", root);
    }

    public void readFrom(Deserializer in) throws SettingsException {
        root = (ProjectGroup) in.get("root", root);
        List holders = new ArrayList();
        root.collectHolders(holders);
        // The flat list is rebuilt from the tree in display order.
        projects = new ArrayList();
        for (Object holder : holders) {
            projects.add(((ProjectHolder) holder).getProject());
        }
    }
}
