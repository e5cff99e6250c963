package norterex;

/**
 * An entry of the Project Manager's list: a group, a project or a sorted list of projects. Each
 * getter gives the entry itself when it is of that kind, else null.
 */
public interface ProjectNode {
    ProjectGroup getGroup();

    ProjectHolder getHolder();

    SortedProjectList getSortedList();
}
