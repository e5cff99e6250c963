package norterex;

import java.util.List;

/**
 * Fetches, pulls and pushes between a repository and its remotes.
 */
public interface Pusher {

    void pull(Branch remote, IntegrationType method, List<RemoteRef> refs, Monitor monitor) throws GitException;

    void push(Branch remote, List<RemoteRef> refs, boolean force, Monitor monitor, ProgressTarget progress)
            throws GitException;
}
