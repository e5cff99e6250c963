/*
 * Renders a commit's committer name. getDisplayText casts the cell value to CommitInfo, so any
 * other type fails with ClassCastException.
 */
package norterex;

final class NameRenderer extends BaseRenderer {
    public NameRenderer() {
        super(Renderers.defaultText());
    }

    protected String textOf(CommitInfo commit) {
        return commit.getCommitterName();
    }

    @Override
    protected String getDisplayText(Object value) {
        return this.textOf((CommitInfo)value);
    }
}
