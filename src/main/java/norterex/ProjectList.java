package norterex;

import java.util.List;

/**
 * The user's projects.
 */
public interface ProjectList {
    List getProjects();
}
