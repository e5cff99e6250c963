package norterex;

import java.util.List;

/**
 * What a commit needs of the window: the client that commits, the recent messages and the
 * housekeeping settings.
 */
public interface GitFacade extends PostCommandSettingsSource {
    CommitClient getCommitClient(FileCacheLookup repository);

    List getMessageHistory();
}
