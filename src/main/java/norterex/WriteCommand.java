package norterex;

final class WriteCommand extends BaseCommand {

	/**
	 * Behaves like ReadOnlyCommand, except that it uses the secondary FileSelectDialog.
	 */
	WriteCommand(BrowseListener events, FileSelectListener itsListener, FileSelectConfig config, String itsTag) {
		super(events, itsListener, config, itsTag);
	}

	@Override
	protected FileSelectDialog getDialog() {
		return FileSelectDialog.getSecondary();
	}
}
