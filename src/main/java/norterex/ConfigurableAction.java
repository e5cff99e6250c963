package norterex;

/**
 * Registered by the project window; its work comes with its area's issue.
 */
final class ConfigurableAction extends PendingAction {
    ConfigurableAction(RepoConfig config, TaskContext context) {
    }
}
