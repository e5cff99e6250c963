package norterex;

import java.util.List;

/**
 * Swaps directory nodes inside a tree and tracks which node is the current root.
 */
class NodeReplacer {

	private DirectoryNode current;

	/**
	 * Initializes this node replacer with the current tree.
	 */
	public NodeReplacer(DirectoryNode current) {
		this.current = (DirectoryNode) Preconditions.checkNotNull(current);
	}

	/**
	 * Returns the new current tree.
	 */
	public DirectoryNode getCurrent() {
		return current;
	}

	/**
	 * Replaces {@code old} by {@code newCurrent} in its parent and moves the
	 * children of {@code old} over to {@code newCurrent}.
	 */
	public void replace(DirectoryNode old, DirectoryNode newCurrent) {
		Preconditions.checkNotNull(old);
		Preconditions.checkNotNull(newCurrent);

		DirectoryNode parent = old.getParent();

		// The replacement node must not have children yet
		Preconditions.checkArgument(newCurrent.getFileChildren().isEmpty());
		Preconditions.checkArgument(newCurrent.getDirectoryChildren().isEmpty());

		// Commit refs are compared by identity. A modified replacement may carry a different ref.
		Preconditions.checkArgument(old.getCommitRef() == newCurrent.getCommitRef()
				|| newCurrent.isModified());
		// newCurrent must already point to old's parent and have the same name.
		Preconditions.checkArgument(parent == newCurrent.getParent());
		Preconditions.checkArgument(old.getName().equals(newCurrent.getName()));

		// Only a root node may be without a parent. Otherwise both the removal and the insertion
		// must succeed.
		if (parent != null) {
			Preconditions.checkArgument(parent.removeChildDirectory(old));
			Preconditions.checkArgument(parent.addChildDirectory(newCurrent));
		} else {
			Preconditions.checkArgument(FileNode.ROOT.equals(old.getPath()));
		}

		// Every child must still point to old before it is moved over to newCurrent.
		for (DirectoryNode sub : (List<DirectoryNode>) old.getDirectoryChildren()) {
			Preconditions.checkArgument(sub.getParent() == old);
			sub.setParent(newCurrent);
			newCurrent.addChildDirectory(sub);
		}

		for (FileItem file : (List<FileItem>) old.getFileChildren()) {
			Preconditions.checkArgument(file.getParent() == old);
			file.setParent(newCurrent);
			newCurrent.addFile(file);
		}

		// Replacing the current root updates what getCurrent returns.
		if (current == old) current = newCurrent;
	}
}
