package norterex;

final class WriteCommand extends BaseCommand {

	/**
	 * Behaves like ReadOnlyCommand, except that it uses the secondary FileEditorTool.
	 */
	WriteCommand(EditorEvents events, FileEditorListener itsListener, EditorConfig config, String itsTag) {
		super(events, itsListener, config, itsTag);
	}

	@Override
	protected FileEditorTool getProtocol() {
		return FileEditorTool.getSecondary();
	}
}
