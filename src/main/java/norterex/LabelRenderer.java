/*
 * Renders each value as the name of the NamedEntry it is cast to, with the separator handed to the
 * base renderer.
 */
package norterex;

class LabelRenderer extends ObjectTextRenderer
{
	LabelRenderer( final AcceleratorPage owner, final String separator )
	{
		super(separator);
		this.owner = owner;
	}

	protected String nameOf( final NamedEntry entry )
	{
		return entry.getName();
	}

	@Override
	protected String toText( final Object value )
	{
		// Any value that is not a NamedEntry fails the cast.
		return nameOf((NamedEntry)value);
	}


	final AcceleratorPage owner;
}
