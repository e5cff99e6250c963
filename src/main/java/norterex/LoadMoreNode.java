package norterex;

import java.util.Collections;
import java.util.Set;

/**
 * Action that downloads further commits.
 *
 */
final class LoadMoreNode extends Action2 {
	private final CommitLoader tree;
	private final LogGraphNode node;

	public LoadMoreNode( CommitLoader tree, LogGraphNode node ) {
		// The node must carry a commit, so activate never loads a null commit.
		Preconditions.checkNotNull( node.getRow().getCommit() );
		this.tree = tree;
		this.node = node;
		setName( "Load More" );
	}

	@Override
	public void perform() {
		Set nodes = Collections.singleton( node.getRow().getCommit() );
		tree.load( nodes, true );
	}
}
