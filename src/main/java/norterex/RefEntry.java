package norterex;

/**
 * A path with its status code.
 */
final class RefEntry {
    private final Repository2 path;
    private final StatusCode statusCode;

    RefEntry(Repository2 path, StatusCode statusCode) {
        this.path = path;
        this.statusCode = statusCode;
    }

    StatusCode getStatusCode() {
        return statusCode;
    }
}
