package norterex;

import java.util.List;

/**
 * Fetches, pulls and pushes between a repository and its remotes.
 */
public interface Pusher {

    void pull(RemoteAddress remote, IntegrationType method, List<RemoteRef> refs, Monitor monitor) throws GitException;

    void push(RemoteAddress remote, List<RemoteRef> refs, boolean force, Monitor monitor, ProgressTarget progress)
            throws GitException;
}
