package norterex;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A {@link CloneCommand} that may
 * {@link #cloneRemoteRepository(RemoteLocation, File, Monitor, ProgressTarget) clone} a
 * remote Subversion repository to a local directory.
 */
public class SvnCloneCommand
	extends GitCommandRunner
	implements CloneCommand
{
	private final CloneService cloneService;


	/**
	 * Creates a new clone command.
	 * @param cloneService the clone service
	 * @param provider the settings passed to the command runner
	 */
	public SvnCloneCommand(CloneService cloneService, GitEnvironment provider)
	{
		super(provider, null);
		this.cloneService = cloneService;
	}


	@Override
	public void cloneRemoteRepository(RemoteLocation remote, File directory, Monitor output, ProgressTarget progress)
		throws GitException
	{
		// Runs "svn clone <url> <absolute directory>".
		List arguments = new ArrayList();
		arguments.add("clone");
		arguments.add(remote.getUrl());
		arguments.add(directory.getAbsolutePath());

		output = LoggingOutputFilter.wrap(output);

		SvnCloneResponder responder = new SvnCloneResponder(remote, this.cloneService);

		// The output passes through the prompt pattern, so the responder can answer prompts for
		// this remote. All other lines go to the wrapped output handler.
		this.execute("svn", arguments, new OutputProcessor(responder, SvnCloneResponder.PROMPT_PATTERN, new OutputForwarder(output)), false);
	}
}
