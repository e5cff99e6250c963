/*
 * Interprets git pull output. Only one exact line counts as a failure. When the base handler
 * produces no message, exit code 1 in any mode except REBASE is reported as a merge with
 * conflicts.
 */
package norterex;

class PullOutcomeMessages extends GitOutputHandler {
	final IntegrationType pullMode;
	final RemoteCommands owner;

	PullOutcomeMessages( RemoteCommands owner, Monitor session, ProgressPrefixMatcher[] progressMatchers, IntegrationType pullMode ) {
		super( session, progressMatchers );
		this.owner = owner;
		this.pullMode = pullMode;
	}

	@Override
	protected boolean isFailureLine( String message ) {
		return message.equals( "refusing to pull with rebase: your working tree is not up-to-date" );
	}

	@Override
	public String getMessage( int exitCode ) {
		String message = super.getMessage( exitCode );
		if ( message != null )
			return message;
		// Example: exit code 1 with a merge pull gives the conflict text, while exit code 1 with
		// REBASE, or any other code, gives null.
		if ( exitCode == 1 && pullMode != IntegrationType.REBASE )
			return "Merging the remote changes failed with conflicts.";
		return null;
	}
}
