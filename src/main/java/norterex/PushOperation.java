/*
 * Pushes each repository to the remote mapped for it, then refreshes the repository state and can
 * also set up branch tracking. The map's keys are the repositories handed to the base operation,
 * and execute looks up each repository's RemoteId.
 */
package norterex;

import java.util.List;
import java.util.Map;

import com.syntevo.norterex.ssh.SshSessionProvider;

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
	protected void execute( final RepositoryPath repository, final RepositoryContext repositoryContext, final Monitor monitor, final RepositoryUpdater updater, final ProgressTarget target, final Cancellable cancellable ) throws GitException
	{
		final RemoteId remoteId = (RemoteId)remoteIds.get(repository.getRepository());

		// Every repository processed must have an entry in remoteIds.
		Preconditions.checkNotNull(remoteId);
		log.info("Push " + repository + " (remoteID=" + remoteId + ";refSpecs=" + refSpecs + ";configureTrackingBranches=" + configureTracking + ";force=" + force + ")");

		// DEFAULT is compared by identity. It runs the default push and skips both the refspec push
		// and the tracking setup.
		if( remoteId == RemoteId.DEFAULT )
		{
			repositoryContext.createCommand(new DefaultPushCommand(sshSession, sessionContext)).execute(monitor);
			updater.update(repository, Depth.COMPLETE);
			return;
		}

		// A non-default remote must not carry its own push URL.
		Preconditions.checkState(remoteId.getPushUrl() == null);

		final RemoteAddress remote = remoteId.getRemote();
		repositoryContext.getPusher().push(remote, refSpecs, force, monitor, target);
		updater.update(repository, Depth.COMPLETE);

		if( !configureTracking )
		{
			return;
		}

		// The config is read once before the loop, so branches set up here are not seen by later
		// lookups in the same pass.
		final GitConfig status = GitConfig.load(repositoryContext.getRepositoryFile());
		final GitOperations operations = repositoryContext.getGitOperations();

		for( final RemoteRef refSpec : (List<RemoteRef>)refSpecs )
		{
			final String localHeadName = RemoteRef.getLocalHeadName(refSpec);
			final LocalBranch ref = status.findLocalBranch(refSpec.getSource());
			// A branch that already tracks something is left unchanged.
			if( ref != null && ref.getTrackedBranch() != null )
			{
				continue;
			}

			if( localHeadName == null )
			{
				log.debug("Refspec " + refSpec + " has no valid local head name.");
				continue;
			}

			// For local head main and remote origin, this writes branch.main.remote = origin and
			// branch.main.merge = the refspec's destination.
			operations.setConfigValue("branch." + localHeadName + ".remote", remote.getName(), monitor);
			operations.setConfigValue("branch." + localHeadName + ".merge", refSpec.getDestination(), monitor);
		}
	}

	private final List                      refSpecs;
	private final boolean                   configureTracking;
	private final SshSessionProvider                    sshSession;
	private final TaskContext               sessionContext;
	private final Map                       remoteIds;
	private final boolean                   force;
}
