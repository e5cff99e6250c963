package norterex;

class NonFastForwardRejectHandler extends GitOutputHandler {
	final RemoteCommands owner;

	NonFastForwardRejectHandler( RemoteCommands owner, CommandSession session, ProgressPrefixMatcher... progressMatchers ) {
		super( session, progressMatchers );
		this.owner = owner;
	}

	@Override
	protected boolean isFailureLine( String line ) {
		// All three parts are required, for example " ! [rejected] main -> main (non-fast
		// forward)".
		return line.startsWith( " ! [rejected] " ) && HexFormatter.contains( line, " -> " ) && line.endsWith( " (non-fast forward)" );
	}
}
