package norterex;

import java.util.Date;

/**
 * What a licence of the program is checked against: its keys, its texts and its evaluation.
 */
public abstract class LicenseBase {
    protected final Logger log;

    protected LicenseBase(Logger log) {
        this.log = log;
    }

    protected abstract String getSubtitle();

    protected abstract String getFooter();

    protected abstract String getPublicKey();

    protected abstract String getOfflineKey();

    protected abstract Date getExpirationDate();

    protected abstract boolean isEvaluationEnabled();
}
