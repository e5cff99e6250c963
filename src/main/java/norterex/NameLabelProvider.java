/*
 * Table column whose getText casts each row value to HostedProject and returns that project's
 * name.
 */
package norterex;

class NameLabelProvider
	extends TextColumn
{
	final UserProjectsDialog dialog;

	NameLabelProvider(UserProjectsDialog dialog, String name)
	{
		super(name);
		this.dialog = dialog;
	}

	protected String getName(HostedProject project)
	{
		return project.getName();
	}

	@Override
	protected String getText(Object value)
	{
		return getName((HostedProject)value);
	}
}
