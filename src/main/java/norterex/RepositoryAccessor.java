package norterex;

/**
 * Interface to access repository functions.
 */
public interface RepositoryAccessor {

  /**
   * Context under which status of a repository can be accessed.
   *
   * @return the file cache lookup
   */
  FileCacheLookup getContext();

  /**
  	 * Returns the node of the current repository head state.
  	 *
  	 * @return the current head
  	 */
  FileNode getHeadState();

  /**
   * Looks up the scan items for the requested context; failures surface as GitException.
   */
  ScanItem[] lookup( RepositoryContext requested ) throws GitException;

}
