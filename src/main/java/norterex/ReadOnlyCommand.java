package norterex;

final class ReadOnlyCommand extends BaseCommand {

	/**
	 * Behaves like WriteCommand, except that it uses the default FileSelectDialog.
	 */
	ReadOnlyCommand(BrowseListener events, FileSelectListener listener, FileSelectConfig config, String tag) {
		super(events, listener, config, tag);
	}

	@Override
	protected FileSelectDialog getDialog() {
		return FileSelectDialog.getDefault();
	}
}
