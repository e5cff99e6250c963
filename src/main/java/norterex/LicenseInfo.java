/*
 * License configuration for the product, passed to the base class: a logger, fixed key strings, no
 * subtitle or footer, evaluation enabled, and an expiration date taken from the LicenseSource
 * singleton. A static helper appends an evaluation note to a description.
 */
package norterex;

import java.util.Date;

public final class LicenseInfo extends LicenseBase {

    /**
     * Appends nothing unless the product is an evaluation. With an expiration date it appends "
     * (evaluation until <formatted date>)", using the supplied date format. With no date it
     * appends the non-commercial-use note instead.
     */
    public static void appendEvaluationInfo( Product product, Evaluation evaluation, Formats formats, StringBuilder buffer ) {
        if( !product.isEvaluation() ) {
            return;
        }
        Date evaluationDate = evaluation.getExpirationDate();
        if( evaluationDate != null ) {
            buffer.append( " (evaluation until " );
            buffer.append( formats.getDateFormat().format( evaluationDate ) );
            buffer.append( ")" );
        } else {
            buffer.append( " (for non-commercial use only)" );
        }
    }

    public LicenseInfo() {
        super( LogFactory.getLogger( "norterex.license" ) );
    }

    @Override
    protected String getSubtitle() {
        return null;
    }

    @Override
    protected String getFooter() {
        return null;
    }

    @Override
    protected String getPublicKey() {
        return "AWt-rLm9c-mYlpw-rHOkd->TN0N-becyB-WgCvw-LRhpO->u5>z";
    }

    @Override
    protected String getOfflineKey() {
        return "3H-0JGdn-4b6Xc-zoz4Z-wz<xj";
    }

    @Override
    protected Date getExpirationDate() {
        return LicenseSource.getInstance().getEvaluationDate();
    }

    @Override
    protected boolean isEvaluationEnabled() {
        return true;
    }
}
