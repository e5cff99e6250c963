package norterex;

import java.text.DateFormat;

/**
 * Renders a commit as its author or its commit date.
 */
final class CommitInfoRenderer extends BaseRenderer {
    private final DateFormat dateFormat;

    /**
     * The author without a date format, else the commit date.
     */
    CommitInfoRenderer(DateFormat dateFormat) {
        super(Renderers.defaultText());
        this.dateFormat = dateFormat;
    }

    protected String getDisplayText(Object value) {
        CommitInfo commit = (CommitInfo) value;
        return dateFormat == null ? commit.getAuthorName() : dateFormat.format(commit.getCommitterDate());
    }
}
