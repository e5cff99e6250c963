/*
 * Table column whose getText casts each row value to HostedProject and returns that project's
 * title.
 */
package norterex;

class TitleLabelProvider
	extends TextColumn
{
	final UserProjectsDialog dialog;

	TitleLabelProvider(UserProjectsDialog dialog, String name)
	{
		super(name);
		this.dialog = dialog;
	}

	protected String getTitle(HostedProject project)
	{
		return project.getTitle();
	}

	@Override
	protected String getText(Object value)
	{
		return getTitle((HostedProject)value);
	}
}
