package norterex;

/**
 * Reference and file operations on a repository. addNamedRef is the only one declared without
 * ScanException.
 */
public interface RepositoryOperations {

	void addNamedRef(FileNode fileNode, String name, Monitor monitor);

	void beginOperation(Monitor monitor) throws ScanException;

	void addWithContext(FileNode source, Monitor monitor, OperationContext operationContext) throws ScanException;

	void setActive(boolean isActive, Monitor monitor) throws ScanException;

	void removeNamedRef(FileNode fileNode, String name, Monitor monitor) throws ScanException;

	void addRef(FileNode source, Monitor monitor) throws ScanException;

	void removeWithContext(FileNode source, Monitor monitor, OperationContext operationContext) throws ScanException;

	void endOperation(Monitor monitor) throws ScanException;
}
