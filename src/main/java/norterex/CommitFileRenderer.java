package norterex;

/**
 * Renders a file of a commit as its status letter or its path.
 */
final class CommitFileRenderer extends BaseRenderer {
    private final boolean status;

    CommitFileRenderer(boolean status) {
        super(Renderers.defaultText());
        this.status = status;
    }

    protected String getDisplayText(Object value) {
        CommitFile file = (CommitFile) value;
        return status ? String.valueOf(file.getStatus()) : PathUtil.getDisplayName(file.getPath().getPath());
    }
}
