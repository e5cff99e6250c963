/*
 * IOException with the fixed message "Cancelled", used to signal a cancelled operation.
 */
package norterex;

import java.io.IOException;

public class CancelledException extends IOException {
    public CancelledException() {
        super("Cancelled");
    }
}
