package norterex;

/**
 * A project entry of the Project Manager's list, kept in the settings.
 */
public interface ProjectItem extends ProjectNode, Persistable {
    SyncStatus getSyncStatus();

    ProjectHolder self();

    SortedProjectList getSyncTarget();

    Project getProject();

    String getProjectName();
}
