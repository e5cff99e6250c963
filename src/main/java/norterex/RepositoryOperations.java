package norterex;

/**
 * Reference and file operations on a repository. addNamedRef is the only one declared without
 * GitException.
 */
public interface RepositoryOperations {

	void addNamedRef(FileNode fileNode, String name, Monitor monitor);

	void beginOperation(Monitor monitor) throws GitException;

	void addWithContext(FileNode source, Monitor monitor, OperationContext operationContext) throws GitException;

	void setActive(boolean isActive, Monitor monitor) throws GitException;

	void removeNamedRef(FileNode fileNode, String name, Monitor monitor) throws GitException;

	void addRef(FileNode source, Monitor monitor) throws GitException;

	void removeWithContext(FileNode source, Monitor monitor, OperationContext operationContext) throws GitException;

	void endOperation(Monitor monitor) throws GitException;
}
