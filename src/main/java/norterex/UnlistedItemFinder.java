/*
 * Visitor that records in result each visited action id not in the excluded set, so the last such
 * id wins.
 */
package norterex;

import java.util.Set;

final class UnlistedItemFinder extends ActionVisitor
{
	UnlistedItemFinder( final MenuDefinition owner, final Set excluded )
	{
		super();

		this.owner = owner;
		this.excluded = excluded;
	}

	@Override
	public void visit( final ActionId entry )
	{
		if( !excluded.contains(entry) )
		{
			// Visiting A, B and C with B excluded gives C, and if every id is excluded, result
			// stays null.
			result = entry;
		}
	}

	ActionId result;
	final Set excluded;
	final MenuDefinition owner;
}
