package norterex;

/**
 * Told when a project changed (opened, closed, renamed or removed).
 */
public interface ProjectListener {
    void projectChanged(Project project);
}
