package norterex;

final class ReadOnlyCommand extends BaseCommand {

	/**
	 * Behaves like WriteCommand, except that it uses the default FileSelectDialog.
	 */
	ReadOnlyCommand(BrowseListener events, FileSelectListener itsListener, FileSelectConfig config, String itsTag) {
		super(events, itsListener, config, itsTag);
	}

	@Override
	protected FileSelectDialog getDialog() {
		return FileSelectDialog.getDefault();
	}
}
