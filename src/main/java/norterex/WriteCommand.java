package norterex;

final class WriteCommand extends BaseCommand {

	/**
	 * Behaves like ReadOnlyCommand, except that it uses the secondary FileSelectDialog.
	 */
	WriteCommand(BrowseListener events, FileSelectListener listener, FileSelectConfig config, String tag) {
		super(events, listener, config, tag);
	}

	@Override
	protected FileSelectDialog getDialog() {
		return FileSelectDialog.getSecondary();
	}
}
