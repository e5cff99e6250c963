package norterex;

/**
 * Renders a row of the log as the refs at its commit and its message's first line, or as the
 * further commits that are not loaded yet.
 */
final class MessageRenderer extends BaseRenderer {
    MessageRenderer() {
        super(Renderers.defaultText());
    }

    protected String getDisplayText(Object value) {
        LogEntry entry = (LogEntry) value;
        if (entry.getCommit() == null) {
            return "(more commits: Load More)";
        }
        StringBuilder sb = new StringBuilder();
        for (Object label : entry.getBranchNode().getRefEntries()) {
            sb.append('[').append(((RefLabel) label).getName().getName()).append(((RefLabel) label).isCurrent() ? "*" : "").append("] ");
        }
        return sb.append(entry.getCommit().getInfo().getShortMessage()).toString();
    }
}
