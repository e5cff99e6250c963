/*
 * Callback that applies an operation to a collection of items within one repository and may fail
 * with GitException.
 */
package norterex;

import java.util.Collection;

public interface CollectionProcessor extends ChangeHandler {
    void apply(RepositoryKey key, Collection items) throws GitException;
}
