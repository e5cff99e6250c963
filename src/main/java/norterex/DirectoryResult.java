/*
 * Pairs a repository path with its status code; only the status code is read back.
 */
package norterex;

/**
 * A path with its status code.
 */
final class DirectoryResult {
    private final RepositoryPath path;
    private final StatusCode statusCode;

    DirectoryResult(RepositoryPath path, StatusCode statusCode) {
        this.path = path;
        this.statusCode = statusCode;
    }

    StatusCode getStatusCode() {
        return statusCode;
    }
}
