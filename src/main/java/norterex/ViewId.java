package norterex;

/**
 * Names the output of a command in the output view by its title, and labels its task node.
 */
public final class ViewId implements LabelProvider {
	private final String title;

	public ViewId(String title) {
		this.title = title;
	}

	public String getLabel() {
		return title;
	}

	public void setLabel(LabelTarget target, String label) {
		target.setLabel(label);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ViewId && ((ViewId) o).title.equals(title);
	}

	@Override
	public int hashCode() {
		return title.hashCode();
	}
}
