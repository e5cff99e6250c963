package norterex;

import java.io.File;

/**
 * What a request carries: a file to start from.
 */
final class RequestPayload {
    private final PayloadKind kind;
    private final File file;

    RequestPayload(PayloadKind kind, File file) {
        this.kind = kind;
        this.file = file;
    }

    public PayloadKind getKind() {
        return kind;
    }

    public File getFile() {
        return file;
    }
}
