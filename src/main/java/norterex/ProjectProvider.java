package norterex;

import java.util.List;

/**
 * Gives the open project and the working trees it shows.
 */
public interface ProjectProvider {
    Project getProject();

    List getTrees();
}
