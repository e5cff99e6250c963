package norterex;

/**
 * A path with its status code.
 */
final class DirectoryResult {
    private final Repository2 path;
    private final StatusCode statusCode;

    DirectoryResult(Repository2 path, StatusCode statusCode) {
        this.path = path;
        this.statusCode = statusCode;
    }

    StatusCode getStatusCode() {
        return statusCode;
    }
}
