package norterex;

/**
 * What collecting the changes of a commit found: files whose removal is staged while they still
 * exist, which git commits only from the working tree root; abort when nothing else is left.
 */
final class RemovalChecker {
    boolean removalFound;
    boolean abort;

    RemovalChecker(CommitAction action) {
    }
}
