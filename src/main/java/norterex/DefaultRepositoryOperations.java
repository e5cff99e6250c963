/*
 * Gives every RepositoryOperations method a body that ignores its arguments and only calls
 * unsupported() from GitCommandRunner, so none of them does work on the repository.
 */
package norterex;

/**
 * Reference and file operations of a repository; the command line does not do these here.
 */
final class DefaultRepositoryOperations extends GitCommandRunner implements RepositoryOperations {

    DefaultRepositoryOperations(RepositoryContext context) {
        super(context);
    }

    public void addNamedRef(FileNode fileNode, String name, Monitor monitor) {
        unsupported();
    }

    /**
     * Beginning and ending an operation get the same treatment as the other methods here: a call
     * to unsupported() and nothing else.
     */
    public void beginOperation(Monitor monitor) {
        unsupported();
    }

    public void addWithContext(FileNode source, Monitor monitor, OperationContext operationContext) {
        unsupported();
    }

    public void setActive(boolean isActive, Monitor monitor) {
        unsupported();
    }

    public void removeNamedRef(FileNode fileNode, String name, Monitor monitor) {
        unsupported();
    }

    public void addRef(FileNode source, Monitor monitor) {
        unsupported();
    }

    public void removeWithContext(FileNode source, Monitor monitor, OperationContext operationContext) {
        unsupported();
    }

    public void endOperation(Monitor monitor) {
        unsupported();
    }
}
