/*
 * Menu action named "Load More" that asks the item source to load the commit of one branch node;
 * the constructor rejects a node whose commit id is null, so perform always passes a one-element
 * set with a non-null id.
 */
package norterex;

import java.util.Collections;
import java.util.Set;

/**
 * Action that downloads further commits.
 *
 */
final class LoadMoreNode extends AppAction {
	private final ItemSource tree;
	private final BranchNode node;

	public LoadMoreNode( ItemSource tree, BranchNode node ) {
		Preconditions.checkNotNull( node.getCommitId() );
		this.tree = tree;
		this.node = node;
		setName( "Load More" );
	}

	@Override
	public void perform() {
		Set nodes = Collections.singleton( node.getCommitId() );
		tree.loadNodes( nodes, true );
	}
}
