package norterex;

/**
 * The commit tools slot; its commands come with their area's issue.
 */
final class CommitActions extends PendingAction {
    static CommitActions create(ActionFactory services, TaskManager tasks, TaskContext context, ProjectModel scope) {
        return new CommitActions();
    }
}
