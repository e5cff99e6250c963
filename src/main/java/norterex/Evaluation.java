package norterex;

import java.util.Date;

/**
 * The licence settings. No licence is registered in this copy, so no membership end is known.
 */
public final class Evaluation {
    public Date getExpirationDate() {
        return null;
    }
}
