package norterex;

import java.util.List;
import java.util.Map;

import com.syntevo.norterex.ssh.SshSessionProvider;

/**
 * Pushes each repository to its mapped remote. It can then record upstream tracking in the git
 * config.
 */
final class PushOperation extends RepositoryOperation
{
	public PushOperation( final Map remoteIds, final List refSpecs, final boolean configureTracking, final boolean force, final SshSessionProvider sshSession, final TaskContext sessionContext )
	{
		super(remoteIds.keySet());
		this.remoteIds = remoteIds;
		this.force = force;
		this.refSpecs = refSpecs;
		this.configureTracking = configureTracking;
		this.sshSession = sshSession;
		this.sessionContext = sessionContext;
	}

	@Override
	protected void doPush( final RepositoryRef repository, final RepositoryContext repositoryContext, final GitCommandContext context, final StatusCollector statusHolder, final ProgressTarget target, final Cancellable cancellable ) throws GitException
	{
		// remoteIds is keyed by repository id, and every repository passed in must have an entry.
		final RemoteId remoteId = (RemoteId)remoteIds.get(repository.getId());

		Preconditions.checkNotNull(remoteId);
		logger.info("Push " + repository + " (remoteID=" + remoteId + ";refSpecs=" + refSpecs + ";configureTrackingBranches=" + configureTracking + ";force=" + force + ")");

		// DEFAULT is compared by identity. It runs the SSH command and skips both the refspec push
		// and the tracking setup.
		if( remoteId == RemoteId.DEFAULT )
		{
			repositoryContext.createCommand(new SshCommand(sshSession, sessionContext)).execute(context);
			statusHolder.setResult(repository, Depth.COMPLETE);
			return;
		}

		// Only remotes without a separate push URL are accepted here.
		Preconditions.checkState(remoteId.getPushUrl() == null);

		final GitRemote urlList = remoteId.getRemote();
		repositoryContext.getPushService().push(urlList, refSpecs, force, context, new ProgressAdapter(target));
		statusHolder.setResult(repository, Depth.COMPLETE);

		if( !configureTracking )
		{
			return;
		}

		// Status is loaded after the push, so branches it created are seen.
		final RepositoryStatus status = RepositoryStatus.load(repositoryContext.getRepositoryDirectory());
		final GitOperations operations = repositoryContext.getConfig();

		for( final PushRefSpec refSpec : (List<PushRefSpec>)refSpecs )
		{
			final String localHeadName = PushRefSpec.getLocalHeadName(refSpec);
			// A source branch that already has an upstream is left unchanged.
			final LocalBranch ref = status.findLocalBranch(refSpec.getSource());
			if( ref != null && ref.getUpstream() != null )
			{
				continue;
			}

			if( localHeadName == null )
			{
				logger.debug("Refspec " + refSpec + " has no valid local head name.");
				continue;
			}

			// Example: local head "main", remote "origin" and destination "refs/heads/main" write
			// branch.main.remote=origin and branch.main.merge=refs/heads/main.
			operations.setConfigValue("branch." + localHeadName + ".remote", urlList.getName(), context);
			operations.setConfigValue("branch." + localHeadName + ".merge", refSpec.getDestination(), context);
		}
	}

	private final List                      refSpecs;
	private final boolean                   configureTracking;
	private final SshSessionProvider                    sshSession;
	private final TaskContext               sessionContext;
	private final Map                       remoteIds;
	private final boolean                   force;
}
