/*
 * Named command carrying ordered name and value parameters, kept in two parallel lists created on
 * the first put. Each name may appear only once.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ParameterList extends NamedCommand
{
	public ParameterList( final String command )
	{
		super(command);
	}

	public void put( final String name, final String value )
	{
		if( entries != null )
		{
			for( final Parameter entry : (List<Parameter>)entries )
			{
				// A name already present fails the state check before anything is added, so a
				// failed put leaves both lists unchanged.
				Preconditions.checkState(!ObjectUtil.equal(entry.getName(), name));
			}
		}

		final Parameter entry = new Parameter(name, value);
		if( entries == null )
		{
			entries = new ArrayList(5);
			names = new ArrayList(5);
		}
		entries.add(entry);
		names.add(entry.getName());
	}

	public String get( final String name )
	{
		final Parameter entry = find(name);
		if( entry == null )
		{
			return null;
		}
		return entry.getValue();
	}

	public List getNames()
	{
		// Returns a read-only view, or an empty list before any put.
		return (names != null ? Collections.unmodifiableList(names) : Collections.emptyList());
	}

	@Override
	public String toString()
	{
		// Yields the command name followed by each entry, separated by spaces; with entries a and
		// b this is name, space, a, space, b.
		final StringBuilder result = new StringBuilder();
		result.append(getName());
		for( final Iterator it = entryIterator(); it.hasNext(); )
		{
			final Parameter entry = (Parameter)it.next();
			result.append(' ');
			result.append(entry.toString());
		}
		return result.toString();
	}

	public Iterator entryIterator()
	{
		if( entries == null )
		{
			return Collections.emptyList().iterator();
		}
		return entries.iterator();
	}

	private Parameter find( final String name )
	{
		if( entries == null )
		{
			return null;
		}
		for( final Parameter entry : (List<Parameter>)entries )
		{
			// A linear scan that returns the first entry with a matching name.
			if( entry.getName().equals(name) )
			{
				return entry;
			}
		}

		return null;
	}

	private List entries;
	private List names;
}
