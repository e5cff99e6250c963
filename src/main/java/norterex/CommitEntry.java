/*
 * Holds a commit with its source, target and optional parent references, plus the log graph node
 * it came from when built from one. All constructors end in the four-argument one, and only the
 * node constructor sets node, so getNode returns null for entries built any other way.
 */
package norterex;

public class CommitEntry {

	private final CommitId commit;
	private final FileNode sourceRef;
	private final TargetRef targetRef;
	private final FileNode parentRef;
	private BranchNode node;

	/**
	 * The commit of a node of the log's graph, in the whole working tree.
	 */
	public CommitEntry(BranchNode node, TargetRef targetRef) {
		// Uses FileNode.ROOT as the source and takes the commit from the node.
		this(FileNode.ROOT, targetRef, node.getCommitId());
		this.node = node;
	}

	public CommitEntry(FileNode source, TargetRef targetRef, CommitId commit) {
		// Leaves parentRef null, which toString prints as 'null' inside the brackets.
		this(source, targetRef, commit, null);
	}

	public CommitEntry(FileNode sourceRef, TargetRef targetRef, CommitId commit, FileNode parentRef) {
		this.commit = commit;
		this.sourceRef = sourceRef;
		this.targetRef = targetRef;
		this.parentRef = parentRef;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append(getSourceRef());
		builder.append(" '");
		builder.append(getTargetRef());
		builder.append("' [");
		builder.append(parentRef);
		builder.append("]");
		builder.append(" ");
		builder.append(commit);
		return builder.toString();
	}

	public TargetRef getTargetRef() {
		return targetRef;
	}

	public FileNode getSourceRef() {
		return sourceRef;
	}

	public CommitId getCommit() {
		return commit;
	}

	public BranchNode getNode() {
		return node;
	}
}
