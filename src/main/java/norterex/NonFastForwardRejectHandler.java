package norterex;

class NonFastForwardRejectHandler extends GitOutputHandler {
	final RemoteCommands owner;

	NonFastForwardRejectHandler( RemoteCommands owner, Monitor session, ProgressPrefixMatcher... progressMatchers ) {
		super( session, progressMatchers );
		this.owner = owner;
	}

	@Override
	protected boolean isFailureLine( String line ) {
		// All three parts are required, for example " ! [rejected]        main -> main
		// (non-fast-forward)" or, when the remote has commits not fetched yet, "(fetch first)".
		return line.startsWith( " ! [rejected] " ) && StringUtil.contains( line, " -> " ) && ( line.endsWith( " (non-fast-forward)" ) || line.endsWith( " (fetch first)" ) );
	}
}
