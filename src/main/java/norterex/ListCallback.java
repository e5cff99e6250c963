/*
 * Receives a listing's added, modified, deleted and symlink lists with VCS info, optionally
 * together with hash and size maps.
 */
package norterex;

import java.util.List;
import java.util.Map;

public interface ListCallback
{
	void reportResults( List added, List modified, List deleted, List symlinks, VcsInfos vcsInfos );

	void reportResults( List added, List modified, List deleted, List symlinks, Map hashes, Map sizes, VcsInfos vcsInfos );
}
