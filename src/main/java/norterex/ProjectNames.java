package norterex;

import java.io.File;

/**
 * Names of new projects.
 */
final class ProjectNames {
    private ProjectNames() {
    }

    /**
     * The folder's name, with a number added while another project has that name.
     */
    public static String suggestName(ProjectList projects, File dir) {
        String name = dir.getName();
        for (int i = 2; isTaken(projects, name); i++) {
            name = dir.getName() + " (" + i + ")";
        }
        return name;
    }

    private static boolean isTaken(ProjectList projects, String name) {
        for (Object project : projects.getProjects()) {
            if (name.equals(((Project) project).getName())) {
                return true;
            }
        }
        return false;
    }
}
