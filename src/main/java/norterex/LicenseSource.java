package norterex;

import java.util.Date;

/**
 * The licence data of this copy. No licence is registered, so no evaluation date is known.
 */
public final class LicenseSource {
    private static final LicenseSource instance = new LicenseSource();

    private Date evaluationDate;

    public static LicenseSource getInstance() {
        return instance;
    }

    public Date getEvaluationDate() {
        return evaluationDate;
    }
}
