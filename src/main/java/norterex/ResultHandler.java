package norterex;

/**
 * Told which repository a task has changed and how the views should update.
 */
public interface ResultHandler {

    void handleResult(RepositoryPath repository, UpdateMode mode);
}
